package com.alvevel.learnkorean.adapter;

import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.util.AdapterHelper;

/**
 * Rereads the bookmarks after an item changed, so that an unbookmarked item leaves the list.
 */
class BookmarkListHelper implements AdapterHelper {
    final BookmarkListAdapter adapter;

    BookmarkListHelper(BookmarkListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChanged(Item item) {
        adapter.activity.reloadContent();
    }
}
