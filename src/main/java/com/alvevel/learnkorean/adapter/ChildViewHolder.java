package com.alvevel.learnkorean.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alvevel.learnkorean.model.Item;

/**
 * The views of a phrase row.
 */
class ChildViewHolder {
    TextView tvOrder;
    TextView tvWord;
    TextView tvPronunciation;
    TextView tvMean;
    ImageButton btPlay;
    ImageButton btBookmark;
    ImageButton btNote;

    /** Selects the item and shows the fields that the screen hides. */
    void select(Item item) {
        item.selected = true;
        tvWord.setVisibility(View.VISIBLE);
        tvPronunciation.setVisibility(View.VISIBLE);
        tvMean.setVisibility(View.VISIBLE);
    }
}
