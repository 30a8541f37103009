/*
 * Forwards a tapped drawer row's position to the fragment's selectItem; the row id is ignored, so
 * selection depends only on list order.
 */
package com.alvevel.learnkorean;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped drawer row.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    DrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectItem(position);
    }
}
