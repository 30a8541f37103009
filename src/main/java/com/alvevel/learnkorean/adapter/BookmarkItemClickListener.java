/*
 * Handles the bookmark button in the bookmarks list. Marking sets the flag and a clear icon, while
 * unmarking removes the item from its category's list and drops the category once that list is
 * empty. Either way the item is saved and ACTION_RELOAD is broadcast.
 */
package com.alvevel.learnkorean.adapter;

import android.content.Intent;
import android.view.View;

import com.alvevel.learnkorean.BaseActivity;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

import java.util.List;

class BookmarkItemClickListener implements View.OnClickListener {
    final BookmarkListAdapter adapter;
    final Item item;
    final ChildViewHolder holder;
    final int position;

    BookmarkItemClickListener(BookmarkListAdapter adapter, Item item, ChildViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!item.isBookmark) {
            item.isBookmark = true;
            holder.btBookmark.setImageResource(R.drawable.ic_clear_white_36dp);
        } else {
            item.isBookmark = false;

            holder.btBookmark.setImageResource(R.drawable.ic_favourite);

            // position is the group (category) index passed from getChildView, not the child
            // index.
            List<Item> items = adapter.itemsByCategory.get(position);
            items.remove(item);
            if (items.isEmpty()) {
                // categories and itemsByCategory are parallel lists, so both lose the same index
                // to keep each group matched to its items.
                adapter.categories.remove(position);
                adapter.itemsByCategory.remove(position);
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        item.save();
        adapter.activity.sendBroadcast(new Intent(BaseActivity.ACTION_RELOAD));
    }
}
