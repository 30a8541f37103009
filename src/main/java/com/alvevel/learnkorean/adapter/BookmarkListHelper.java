package com.alvevel.learnkorean.adapter;

import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.util.AdapterHelper;

/**
 * Redraws the bookmarks list after one of its items changed; the ACTION_RELOAD that a bookmark
 * change broadcasts rereads which items it holds.
 */
class BookmarkListHelper implements AdapterHelper {
    final BookmarkListAdapter adapter;

    BookmarkListHelper(BookmarkListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChanged(Item item) {
        adapter.notifyDataSetChanged();
    }
}
