/*
 * Stand-in for the support library's action bar, under the shortened name that the code spells:
 * each call goes to the framework ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.content.Context;

public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Title. */
    public void a(int resId) {
        actionBar.setTitle(resId);
    }

    /** Themed context. */
    public Context b() {
        return actionBar.getThemedContext();
    }

    /** Navigation mode. */
    public void b(int mode) {
        actionBar.setNavigationMode(mode);
    }

    /** Home as up. */
    public void b(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Show title. */
    public void c(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }

    /** Show home. */
    public void d(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    /** Home button. */
    public void e(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }
}
