/*
 * Stand-in for the support SearchView's suggestion listener, under the shortened name that the
 * code spells.
 */
package android.support.v7.widget;

public interface fo {
    /** Suggestion selected. */
    boolean a(int position);

    /** Suggestion clicked. */
    boolean b(int position);
}
