/*
 * Builds the bookmarks screen: reloadContent rebuilds the adapter's groups from the database, one
 * group per category that has bookmarked items, and expands them all. It runs at creation and
 * again from BaseActivity on ACTION_RELOAD or a language change. The menu toggles flip showWord,
 * showMean and the inherited showPronunciation, then call the adapter's clearSelection.
 */
package com.alvevel.learnkorean;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.activeandroid.query.Select;
import com.alvevel.learnkorean.adapter.BookmarkListAdapter;
import com.alvevel.learnkorean.model.Category;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

import java.util.List;

/**
 * The bookmarked phrases grouped by category, every group expanded, with options that hide the
 * word, the meaning and the pronunciation.
 */
public class BookMarkActivity extends BaseActivity {
    public boolean showWord = true;
    public boolean showMean = true;
    private BookmarkListAdapter adapter;
    private ExpandableListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        listView = (ExpandableListView) findViewById(R.id.elvBookmark);
        // The adapter must exist before reloadContent below, which fills it.
        adapter = new BookmarkListAdapter(this);
        listView.setAdapter(adapter);
        reloadContent();
    }

    public void setEmptyVisibility(int visibility) {
        findViewById(R.id.tvEmpty).setVisibility(visibility);
    }

    @Override
    protected void reloadContent() {
        adapter.categories.clear();
        adapter.itemsByCategory.clear();
        // One query per category; a category with no bookmarked items is skipped, so with three
        // categories and bookmarks only in the second, the list has one group.
        for (Category category : new Select().from(Category.class).execute()) {
            List<Item> items = new Select().from(Item.class).where("Category = ?", category.getId()).and("IsBookmark = ?", true).execute();
            if (!items.isEmpty()) {
                adapter.addCategory(category, items);
            }
        }
        adapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the loop covers the groups just added.
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            listView.expandGroup(group);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bookmark, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_show_word:
                showWord = !showWord;
                break;
            case R.id.action_show_mean:
                showMean = !showMean;
                break;
            case R.id.action_show_pronunciation:
                showPronunciation = !showPronunciation;
                break;
            // Any other item, such as settings, goes to BaseActivity.
            default:
                return super.onOptionsItemSelected(item);
        }
        adapter.clearSelection();
        return true;
    }
}
