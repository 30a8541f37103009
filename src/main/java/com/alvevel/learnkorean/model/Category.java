package com.alvevel.learnkorean.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A group of phrases. Ids start at 1, in the order of CategoryAdapter.iconIds.
 */
@Table(name = "Category")
public class Category extends Model {
    @Column(name = "Name")
    public String name;

    /**
     * The name stored for the language code, else name; an entry that is not saved (the test
     * screen's "Bookmark") shows name.
     */
    public String getLocalizedName(String languageCode) {
        if (getId() == null) {
            return name;
        }
        List<CategoryName> names = new Select().from(CategoryName.class).where("Category = ?", getId()).and("Language = ?", languageCode).execute();
        return names.isEmpty() ? name : names.get(0).name;
    }
}
