/*
 * A tap calls the bound holder's select, which sets the item's selected flag and shows the word,
 * pronunciation and meaning.
 */
package com.alvevel.learnkorean.adapter;

import android.view.View;

import com.alvevel.learnkorean.model.Item;

/**
 * Selects a tapped phrase row and reveals its hidden fields.
 */
class SentenceRowClickListener implements View.OnClickListener {
    final SentenceAdapter adapter;
    final Item item;
    final SentenceViewHolder holder;

    SentenceRowClickListener(SentenceAdapter adapter, Item item, SentenceViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder was captured when the listener was made, so this reveals the views of that
        // row.
        holder.select(item);
    }
}
