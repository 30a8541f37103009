/*
 * Stand-in for the support library's menu item helpers, under the shortened name that the code
 * spells: each call goes to the framework MenuItem.
 */
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public class as {

    /** Show-as-action flags. */
    public static void a(MenuItem item, int actionEnum) {
        item.setShowAsAction(actionEnum);
    }

    /** Action view. */
    public static MenuItem a(MenuItem item, View view) {
        return item.setActionView(view);
    }

    /** Expand listener. */
    public static MenuItem a(MenuItem item, MenuItem.OnActionExpandListener listener) {
        return item.setOnActionExpandListener(listener);
    }

    /** Expands the action view. */
    public static boolean b(MenuItem item) {
        return item.expandActionView();
    }
}
