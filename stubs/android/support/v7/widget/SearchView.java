/*
 * Stand-in for the support library's SearchView: the framework SearchView does the work. Its
 * text field answers to the support id search_src_text, and fn receives the query callbacks.
 */
package android.support.v7.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.appcompat.R;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
        int frameworkId = Resources.getSystem().getIdentifier("search_src_text", "id", "android");
        findViewById(frameworkId).setId(R.id.search_src_text);
    }

    public void setOnQueryTextListener(final fn listener) {
        super.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.a(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.b(newText);
            }
        });
    }
}
