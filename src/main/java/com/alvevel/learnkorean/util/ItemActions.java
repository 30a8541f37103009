package com.alvevel.learnkorean.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.alvevel.learnkorean.BaseActivity;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.model.Mean;

/**
 * Dialogs on one phrase: the whole phrase, and its note.
 */
public final class ItemActions {

    private ItemActions() {
    }

    /** Shows the word, pronunciation, meaning (with its longer form) and note. */
    public static void openItem(Item item, BaseActivity activity) {
        StringBuilder message = new StringBuilder(item.pronunciation);
        Mean mean = item.getMean(activity.languageCode);
        if (mean != null) {
            message.append("\n\n").append(mean.meanName);
            if (!TextUtils.isEmpty(mean.meanExtended)) {
                message.append("\n").append(mean.meanExtended);
            }
        }
        if (!TextUtils.isEmpty(item.note)) {
            message.append("\n\n").append(item.note);
        }
        new AlertDialog.Builder(activity).setTitle(item.word).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** A text field filled with the note; OK saves the text as the note and refreshes the list. */
    public static void editNote(final Item item, BaseActivity activity, final AdapterHelper helper) {
        final EditText noteText = new EditText(activity);
        noteText.setText(item.note);
        new AlertDialog.Builder(activity).setTitle(item.word).setView(noteText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        item.note = noteText.getText().toString();
                        item.save();
                        helper.onItemChanged(item);
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
