package com.alvevel.learnkorean;

/**
 * Syncs the drawer toggle once the drawer layout is laid out.
 */
class DrawerSyncRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerSyncRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.a();
    }
}
