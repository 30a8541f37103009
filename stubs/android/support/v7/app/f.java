/*
 * Stand-in for the support library's fragment activity, under the shortened name that the code
 * spells: the framework Activity and its FragmentManager do the work.
 */
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

public class f extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
