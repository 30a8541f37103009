/*
 * Toggles the bookmark flag on the test activity's current item, swaps the bookmark button icon to
 * match, saves the item and broadcasts ACTION_RELOAD.
 */
package com.alvevel.learnkorean;

import android.content.Intent;
import android.view.View;

import com.alvevel.learnspeak.japanese.R;

class TestBookmarkListener implements View.OnClickListener {
    final TestActivity activity;

    TestBookmarkListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (!activity.currentItem.isBookmark) {
            activity.currentItem.isBookmark = true;
            activity.bookmarkButton.setImageResource(R.drawable.ic_favourite_on);
        } else {
            activity.currentItem.isBookmark = false;
            activity.bookmarkButton.setImageResource(R.drawable.ic_favourite);
        }

        // Saving and broadcasting run after either branch, so each tap persists the new state.
        activity.currentItem.save();
        activity.sendBroadcast(new Intent(BaseActivity.ACTION_RELOAD));
    }
}
