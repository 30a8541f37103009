package com.alvevel.learnkorean;

/**
 * Receives the position picked in NavigationDrawerFragment.
 */
public interface BroadcastListener {
    void onNavigationDrawerItemSelected(int position);
}
