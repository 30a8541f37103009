/*
 * Bound to one bookmarked item, a tap hands that item, the adapter's activity and its helper to
 * ItemActions.editNote.
 */
package com.alvevel.learnkorean.adapter;

import android.view.View;

import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.util.ItemActions;

/**
 * Edits the note of a phrase of the bookmarks list.
 */
class BookmarkNoteListener implements View.OnClickListener {
    final BookmarkListAdapter adapter;
    /**
     * Fixed at construction, so each row binding needs its own listener.
     */
    final Item item;

    BookmarkNoteListener(BookmarkListAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ItemActions.editNote(item, adapter.activity, adapter.helper);
    }
}
