/*
 * Bound to one phrase, a tap hands it, the adapter's activity and adapter.searchHelper to
 * ItemActions.editNote.
 */
package com.alvevel.learnkorean.adapter;

import android.view.View;

import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.util.ItemActions;

/**
 * Edits the note of a phrase of a phrase list.
 */
class SentenceNoteListener implements View.OnClickListener {
    final SentenceAdapter adapter;
    /**
     * Fixed at construction, so each row binding needs its own listener.
     */
    final Item item;

    SentenceNoteListener(SentenceAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ItemActions.editNote(item, adapter.activity, adapter.searchHelper);
    }
}
