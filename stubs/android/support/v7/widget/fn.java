/*
 * Stand-in for the support SearchView's query text listener, under the shortened name that the
 * code spells.
 */
package android.support.v7.widget;

public interface fn {
    /** Query submitted. */
    boolean a(String query);

    /** Query text changed. */
    boolean b(String newText);
}
