/*
 * A tap passes the bound item to speakWord on the adapter's activity, which plays its audio asset
 * or speaks the word.
 */
package com.alvevel.learnkorean.adapter;

import android.view.View;

import com.alvevel.learnkorean.model.Item;

/**
 * Plays or speaks a phrase of a phrase list.
 */
class SentencePlayListener implements View.OnClickListener {
    final SentenceAdapter adapter;
    final Item item;

    SentencePlayListener(SentenceAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.speakWord(item);
    }
}
