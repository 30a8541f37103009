/*
 * A tap passes the bound item to speakWord on the adapter's activity, which plays the item's audio
 * asset or, without one, speaks the word.
 */
package com.alvevel.learnkorean.adapter;

import android.view.View;

import com.alvevel.learnkorean.model.Item;

/**
 * Plays or speaks a phrase of the bookmarks list.
 */
class BookmarkPlayListener implements View.OnClickListener {
    final BookmarkListAdapter adapter;
    final Item item;

    BookmarkPlayListener(BookmarkListAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.speakWord(item);
    }
}
