/*
 * Drives the card test screen under Robolectric with English chosen. It checks the drawer's first
 * two rows, opens the empty Bookmark entry, then a card set, and steps through reveal and next.
 * Last, it stars the shown card and checks that a newly built bookmark screen lists that card's
 * word.
 */
package com.alvevel.learnkorean;

import static com.alvevel.learnkorean.MainActivityTest.icon;
import static com.alvevel.learnkorean.MainActivityTest.row;
import static com.alvevel.learnkorean.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void testRunsOverThePickedSetAndTheStarSavesTheBookmark() {
        // The language is stored before setup() so the activity reads it at creation; the
        // assertions below expect English meanings such as "Yes".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setting_language", "en").commit();
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ListView drawer = (ListView) test.findViewById(R.id.navigation_drawer);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("Bookmark", text(row(test, R.id.navigation_drawer, 0), R.id.tvCategoryName));
        assertEquals(R.drawable.ic_bookmark_outline_white_48dp, icon(row(test, R.id.navigation_drawer, 0), R.id.imgView));
        assertEquals(R.drawable.ic_1_greeting, icon(row(test, R.id.navigation_drawer, 1), R.id.imgView));

        // Nothing has been bookmarked yet, so the Bookmark row shows the empty message.
        shadowOf(drawer).performItemClick(0);
        assertEquals(View.VISIBLE, test.findViewById(R.id.tvTestEmpty).getVisibility());

        // In the set at row 2 the first card means "Yes". Its Korean word stays invisible until
        // the reveal button is pressed.
        shadowOf(drawer).performItemClick(2);
        TextView word = (TextView) test.findViewById(R.id.tvTestWord);
        assertEquals("Yes", ((TextView) test.findViewById(R.id.tvTestMean)).getText().toString());
        assertEquals(View.INVISIBLE, word.getVisibility());
        test.findViewById(R.id.btReveal).performClick();
        assertEquals(View.VISIBLE, word.getVisibility());
        assertEquals("네", word.getText().toString());
        // Next moves on to the second card of the same set.
        test.findViewById(R.id.btNext).performClick();
        assertEquals("No", ((TextView) test.findViewById(R.id.tvTestMean)).getText().toString());

        // The star bookmarks the card on screen, the one meaning "No", so the bookmark screen
        // built next holds its word as the first child of group 0.
        test.bookmarkButton.performClick();
        BookMarkActivity bookmarks = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) bookmarks.findViewById(R.id.elvBookmark);
        assertEquals("아니요", ((Item) list.getExpandableListAdapter().getChild(0, 0)).word);
    }
}
