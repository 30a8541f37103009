/*
 * A long press opens BookmarkDialogs for the bound item, passing the adapter's activity and
 * helper.
 */
package com.alvevel.learnkorean.adapter;

import android.view.View;

import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.util.BookmarkDialogs;

/**
 * A long press on a bookmark row opens the bookmark dialog.
 */
class BookmarkRowLongClickListener implements View.OnLongClickListener {
    final BookmarkListAdapter adapter;
    final Item item;

    BookmarkRowLongClickListener(BookmarkListAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        BookmarkDialogs.show(adapter.activity, item, adapter.helper);
        // True consumes the long press, so the row's click listener does not also run and select
        // the row.
        return true;
    }
}
