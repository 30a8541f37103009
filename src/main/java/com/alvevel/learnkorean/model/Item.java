package com.alvevel.learnkorean.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A phrase: the Hangul word, its romanised pronunciation, an optional audio asset, the user's
 * note and bookmark flag, and its category.
 */
@Table(name = "Item")
public class Item extends Model {
    @Column(name = "Word")
    public String word;

    @Column(name = "Pronunciation")
    public String pronunciation;

    @Column(name = "Audio")
    public String audio;

    @Column(name = "Note")
    public String note;

    @Column(name = "IsBookmark")
    public boolean isBookmark;

    @Column(name = "Category")
    public Category category;

    /** Set when the user taps the row, so that its hidden fields show; not stored. */
    public boolean selected;

    /** The meaning row for the language code, or null. */
    public Mean getMean(String languageCode) {
        List<Mean> means = new Select().from(Mean.class).where("Item = ?", getId()).and("Language = ?", languageCode).execute();
        return means.isEmpty() ? null : means.get(0);
    }

    public String getLocalizedMeaning(String languageCode) {
        Mean mean = getMean(languageCode);
        return mean == null ? "" : mean.meanName;
    }
}
