package com.alvevel.learnkorean.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alvevel.learnkorean.BaseActivity;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

/**
 * The bookmark dialog of a phrase, and sharing the app.
 */
public final class BookmarkDialogs {

    private BookmarkDialogs() {
    }

    /**
     * Asks to add or remove the bookmark; OK flips it, saves the item, broadcasts ACTION_RELOAD
     * and refreshes the list through the helper.
     */
    public static void show(final BaseActivity activity, final Item item, final AdapterHelper helper) {
        new AlertDialog.Builder(activity).setTitle(item.word)
                .setMessage(item.isBookmark ? R.string.bookmark_remove : R.string.bookmark_add)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        item.isBookmark = !item.isBookmark;
                        item.save();
                        activity.sendBroadcast(new Intent(BaseActivity.ACTION_RELOAD));
                        helper.onItemChanged(item);
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Opens a chooser that shares the app's store link. */
    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_title)));
    }
}
