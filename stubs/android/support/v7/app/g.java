/*
 * Stand-in for the support library's drawer toggle, under the shortened name that the code
 * spells: the action bar's home button opens and closes the drawer, and the home description
 * follows the drawer's state.
 */
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class g implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDescription;
    private final int closeDescription;

    public g(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    /** Configuration change: the state is synced again. */
    public void a(Configuration newConfig) {
        a();
    }

    /** Options item: the home item toggles the drawer and is consumed. */
    public boolean a(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        View drawer = drawerLayout.drawerView();
        if (drawerLayout.j(drawer)) {
            drawerLayout.i(drawer);
        } else {
            drawerLayout.h(drawer);
        }
        return true;
    }

    /** Sync: the home button describes what a tap will do. */
    public void a() {
        if (activity.getActionBar() != null) {
            boolean open = drawerLayout.j(drawerLayout.drawerView());
            activity.getActionBar().setHomeActionContentDescription(open ? closeDescription : openDescription);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a();
    }
}
