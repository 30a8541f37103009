/*
 * A tap calls the bound holder's select, which marks the item selected and makes its word,
 * pronunciation and meaning visible.
 */
package com.alvevel.learnkorean.adapter;

import android.view.View;

import com.alvevel.learnkorean.model.Item;

/**
 * Selects a tapped bookmark row and reveals its hidden fields.
 */
class BookmarkRowClickListener implements View.OnClickListener {
    final BookmarkListAdapter adapter;
    final Item item;
    final ChildViewHolder holder;

    BookmarkRowClickListener(BookmarkListAdapter adapter, Item item, ChildViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // item.selected stays set on the model, so it outlasts this view.
        holder.select(item);
    }
}
