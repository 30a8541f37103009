/*
 * Stand-in for the support library's action-bar activity, under the shortened name that the code
 * spells: b() hands out the framework action bar wrapped as a_2.
 */
package android.support.v7.app;

public class ai extends f {

    public a_2 b() {
        return new a_2(getActionBar());
    }
}
