/*
 * Ties the search screen's lifetime to its search view: expanding is always allowed, and
 * collapsing it finishes SearchActivity.
 */
package com.alvevel.learnkorean;

import android.view.MenuItem;

/**
 * Collapsing the search view closes the search screen.
 */
class SearchViewExpandListener implements MenuItem.OnActionExpandListener {
    final SearchActivity activity;

    SearchViewExpandListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.finish();
        // Returning true lets the collapse go ahead.
        return true;
    }
}
