package com.alvevel.learnkorean.adapter;

import android.view.View;

import com.alvevel.learnkorean.model.Item;

/**
 * A long press on a phrase row opens the phrase.
 */
class SentenceRowLongClickListener implements View.OnLongClickListener {
    final SentenceAdapter adapter;
    final Item item;

    SentenceRowLongClickListener(SentenceAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.openItem(item);
        return true;
    }
}
