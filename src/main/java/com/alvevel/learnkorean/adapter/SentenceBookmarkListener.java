/*
 * Toggles an item's bookmark from a sentence row, updating the button icon and the row background
 * together, then saves the item and broadcasts ACTION_RELOAD.
 */
package com.alvevel.learnkorean.adapter;

import android.content.Intent;
import android.view.View;

import com.alvevel.learnkorean.BaseActivity;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

class SentenceBookmarkListener implements View.OnClickListener {
    final SentenceAdapter adapter;
    final Item item;
    final SentenceViewHolder holder;
    final View view;

    SentenceBookmarkListener(SentenceAdapter adapter, Item item, SentenceViewHolder holder, View view) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!item.isBookmark) {
            item.isBookmark = true;
            holder.btBookmark.setImageResource(R.drawable.ic_favourite_on);
            // view is the whole row passed in by getView, so its background flips with the icon to
            // match what getView draws for the same state.
            view.setBackgroundResource(R.color.color_note);
        } else {
            item.isBookmark = false;
            holder.btBookmark.setImageResource(R.drawable.ic_favourite);
            view.setBackgroundResource(R.color.color_white);
        }
        item.save();
        adapter.activity.sendBroadcast(new Intent(BaseActivity.ACTION_RELOAD));
    }
}
