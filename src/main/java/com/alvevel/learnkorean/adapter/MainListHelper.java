package com.alvevel.learnkorean.adapter;

import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.util.AdapterHelper;

/**
 * Redraws a phrase list after one of its items changed.
 */
class MainListHelper implements AdapterHelper {
    final SentenceAdapter adapter;

    MainListHelper(SentenceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChanged(Item item) {
        adapter.notifyDataSetChanged();
    }
}
