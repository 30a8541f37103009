package com.alvevel.learnkorean.util;

import com.alvevel.learnkorean.model.Item;

/**
 * Lets a dialog that changed an item refresh the list that shows it.
 */
public interface AdapterHelper {
    void onItemChanged(Item item);
}
