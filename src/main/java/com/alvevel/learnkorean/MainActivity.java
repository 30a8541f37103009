/*
 * Shows one category's phrases from a shared list. showCategories stores the drawer's category
 * list and position without loading anything; onNavigationDrawerItemSelected stores a new position
 * and calls reloadContent, which refills items in place and passes the position back to the
 * drawer. The adapter wraps that same list object, so refilling it and calling
 * notifyDataSetChanged is enough to redraw. Menu toggles change showWord, showMean and
 * showPronunciation, then rebuild the menu and the rows.
 */
package com.alvevel.learnkorean;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.activeandroid.query.Select;
import com.alvevel.learnkorean.adapter.SentenceAdapter;
import com.alvevel.learnkorean.model.Category;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phrases of the category picked in the drawer, with options that hide the word, the
 * meaning and the pronunciation, and open the other screens.
 */
public class MainActivity extends BaseActivity implements BroadcastListener {
    public boolean showWord = true;
    public boolean showMean = true;
    NavigationDrawerFragment drawerFragment;
    /**
     * Final because the adapter keeps this same list; it is cleared and refilled, never replaced.
     */
    final List<Item> items = new ArrayList<Item>();
    SentenceAdapter sentenceAdapter;
    private List<Category> categories = new ArrayList<Category>();
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sentenceAdapter = new SentenceAdapter(this, items);
        ((ListView) findViewById(R.id.lvSentence)).setAdapter(sentenceAdapter);
        drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The tracker is created on first use by LkApplication.getTracker.
        LkApplication.instance.getTracker().a("GA_SCREEN_MAIN");
        LkApplication.instance.getTracker().a(new com.google.android.gms.analytics.l().a());
    }

    /**
     * The drawer is set up once the fragment has made its first selection, so that selection does
     * not close the drawer that a first start opens.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), null);
    }

    /**
     * Stores the list and position only; the phrases load on the next reloadContent.
     */
    public void showCategories(List<Category> categories, int position) {
        this.categories = categories;
        currentPosition = position;
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        currentPosition = position;
        reloadContent();
    }

    /** Rereads the phrases of the current category, and redraws the drawer's names. */
    @Override
    protected void reloadContent() {
        items.clear();
        // Until categories are known the list is empty, so position 0 loads nothing and the screen
        // shows no phrases.
        if (currentPosition < categories.size()) {
            items.addAll(new Select().from(Item.class).where("Category = ?", categories.get(currentPosition).getId()).execute());
        }
        sentenceAdapter.notifyDataSetChanged();
        drawerFragment.setSelectedPosition(currentPosition);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the drawer is open the main menu is not inflated, leaving the toolbar to the
        // drawer; DrawerToggle rebuilds the menu on open and on close.
        if (!drawerFragment.isDrawerOpen()) {
            getMenuInflater().inflate(R.menu.main, menu);
            menu.findItem(R.id.action_show_word).setChecked(showWord);
            menu.findItem(R.id.action_show_mean).setChecked(showMean);
            menu.findItem(R.id.action_show_pronunciation).setChecked(showPronunciation);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.action_bookmark:
                startActivity(new Intent(this, BookMarkActivity.class));
                return true;
            case R.id.action_test:
                startActivity(new Intent(this, TestActivity.class));
                return true;
            case R.id.action_show_word:
                showWord = !showWord;
                break;
            case R.id.action_show_mean:
                showMean = !showMean;
                break;
            case R.id.action_show_pronunciation:
                showPronunciation = !showPronunciation;
                break;
            // Settings and any other item go to BaseActivity.
            default:
                return super.onOptionsItemSelected(item);
        }
        // The flags changed, so the menu is rebuilt to redraw its check marks and the rows are
        // redrawn with the new flags.
        invalidateOptionsMenu();
        sentenceAdapter.notifyDataSetChanged();
        return true;
    }
}
