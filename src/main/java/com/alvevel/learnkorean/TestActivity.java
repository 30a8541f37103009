/*
 * The drawer's pick fills items and resets index to 0, and showCurrent draws the item at index,
 * hiding the word and pronunciation until reveal. The reveal and next buttons only change
 * visibility and index, so the list stays as loaded until the next drawer pick. reloadContent, run
 * by BaseActivity after a language change, redraws just the meaning of currentItem.
 */
package com.alvevel.learnkorean;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.alvevel.learnkorean.model.Category;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Self-test over a set picked in the drawer: position 0 is the bookmarked phrases, position n the
 * category at index n - 1. The meaning shows; reveal shows the word and pronunciation, next moves
 * on, after the last back to the first.
 */
public class TestActivity extends BaseActivity implements BroadcastListener {
    /**
     * Null until the first non-empty set is shown; it keeps the last shown phrase when a later set
     * is empty, because showCurrent returns before assigning it.
     */
    Item currentItem;
    ImageButton bookmarkButton;
    private final List<Item> items = new ArrayList<Item>();
    private int index;
    private View questionView;
    private TextView meanText;
    private TextView wordText;
    private TextView pronunciationText;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        questionView = findViewById(R.id.testQuestion);
        meanText = (TextView) findViewById(R.id.tvTestMean);
        wordText = (TextView) findViewById(R.id.tvTestWord);
        pronunciationText = (TextView) findViewById(R.id.tvTestPronunciation);
        emptyText = (TextView) findViewById(R.id.tvTestEmpty);
        bookmarkButton = (ImageButton) findViewById(R.id.btTestBookmark);
        bookmarkButton.setOnClickListener(new TestBookmarkListener(this));
        findViewById(R.id.btReveal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordText.setVisibility(View.VISIBLE);
                pronunciationText.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.btNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps after the last item: with 5 items, index 4 becomes (4 + 1) % 5 = 0.
                index = (index + 1) % items.size();
                showCurrent();
            }
        });
        NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Set up after every view and listener above exists, so a selection reaching
        // onNavigationDrawerItemSelected finds them.
        drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), null);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        items.clear();
        if (position == 0) {
            items.addAll(new Select().from(Item.class).where("IsBookmark = ?", true).execute());
        } else {
            // Categories are read fresh on each pick; position 3, for example, takes
            // categories.get(2).
            List<Category> categories = new Select().from(Category.class).execute();
            items.addAll(new Select().from(Item.class).where("Category = ?", categories.get(position - 1).getId()).execute());
        }
        // Reset so the index is valid for the new, possibly shorter list.
        index = 0;
        showCurrent();
    }

    private void showCurrent() {
        boolean empty = items.isEmpty();
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        questionView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        currentItem = items.get(index);
        meanText.setText(currentItem.getLocalizedMeaning(languageCode));
        wordText.setText(currentItem.word);
        pronunciationText.setText(currentItem.pronunciation);
        // INVISIBLE rather than GONE, so the hidden word still takes its space and the layout does
        // not shift on reveal.
        wordText.setVisibility(View.INVISIBLE);
        pronunciationText.setVisibility(View.INVISIBLE);
        // The icon shows the current item's stored bookmark flag.
        bookmarkButton.setImageResource(currentItem.isBookmark ? R.drawable.ic_favourite_on : R.drawable.ic_favourite);
    }

    /** The current phrase's meaning follows a language change. */
    @Override
    protected void reloadContent() {
        // Null before any phrase has been shown, when there is no meaning to redraw.
        if (currentItem != null) {
            meanText.setText(currentItem.getLocalizedMeaning(languageCode));
        }
    }
}
