/*
 * Robolectric tests of the bookmark screen. Before each test, English is stored, three phrases are
 * starred in the database and the screen is opened. The tests then read its expandable list
 * through the adapter. They check that starred phrases are grouped by category with both groups
 * expanded. They check that unstarring removes children and then empty groups until the empty text
 * appears. They also cover hidden pronunciation shown on tap and unstarring through the long-press
 * dialog.
 */
package com.alvevel.learnkorean;

import static com.alvevel.learnkorean.MainActivityTest.clickOk;
import static com.alvevel.learnkorean.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.activeandroid.query.Select;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BookMarkActivityTest {
    BookMarkActivity bookmarks;
    ExpandableListView list;
    ExpandableListAdapter adapter;

    /**
     * Loads the first Item whose Word column equals the text and saves it starred. get(0) throws
     * when no row matches, so the word must exist in the seeded data.
     */
    static void star(String word) {
        Item item = new Select().from(Item.class).where("Word = ?", word).execute().get(0);
        item.isBookmark = true;
        item.save();
    }

    @Before
    public void starPhrasesInTwoCategories() {
        // commit() writes synchronously, so the language is stored before the activity reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setting_language", "en").commit();
        star("감사합니다");
        star("맛있어요");
        star("물 주세요");
        // The stars are saved before the activity is built, so its list is filled with them when
        // it is created.
        bookmarks = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        list = (ExpandableListView) bookmarks.findViewById(R.id.elvBookmark);
        adapter = list.getExpandableListAdapter();
    }

    /**
     * Builds a new child view through the adapter on every call, so the view reflects the
     * adapter's current data rather than a row on screen.
     */
    View child(int group, int child) {
        return adapter.getChildView(group, child, false, null, list);
    }

    @Test
    public void groupsFollowTheClearButtonUntilTheEmptyTextShows() {
        // The three starred words fall into two categories, and group 1 is titled Eating with the
        // eating icon.
        assertEquals(2, adapter.getGroupCount());
        View group = adapter.getGroupView(1, true, null, list);
        assertEquals("Eating", text(group, R.id.list_item_title));
        assertEquals(R.drawable.ic_8_eat, shadowOf(((ImageView) group.findViewById(R.id.imgCategory)).getDrawable()).getCreatedFromResId());
        assertEquals(true, list.isGroupExpanded(0) && list.isGroupExpanded(1));
        assertEquals(View.GONE, bookmarks.findViewById(R.id.tvEmpty).getVisibility());

        // Trace: Eating starts with two children and keeps one. Unstarring the only child of group
        // 0 then drops that group, so Eating moves to index 0 with 맛있어요 as its only child.
        child(1, 0).findViewById(R.id.btBookmark).performClick();
        assertEquals(1, adapter.getChildrenCount(1));
        child(0, 0).findViewById(R.id.btBookmark).performClick();
        assertEquals(1, adapter.getGroupCount());
        assertEquals("맛있어요", text(child(0, 0), R.id.tvHiragana));
        child(0, 0).findViewById(R.id.btBookmark).performClick();
        // Runs the pending main-looper work before the group count and the empty-text visibility
        // are checked.
        ShadowLooper.idleMainLooper();

        assertEquals(0, adapter.getGroupCount());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void hiddenPronunciationShowsOnTapUntilTheOptionIsToggled() {
        // With the pronunciation option toggled, a new row has tvRomaji INVISIBLE and a tap
        // reveals it. After the meaning option is clicked, a newly built row has it INVISIBLE
        // again.
        shadowOf(bookmarks).clickMenuItem(R.id.action_show_pronunciation);
        View row = child(0, 0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tvRomaji).getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, child(0, 0).findViewById(R.id.tvRomaji).getVisibility());

        shadowOf(bookmarks).clickMenuItem(R.id.action_show_mean);
        assertEquals(View.INVISIBLE, child(0, 0).findViewById(R.id.tvRomaji).getVisibility());
    }

    @Test
    public void longPressDialogRemovesTheBookmark() {
        // A long press on the first child opens the bookmark dialog. OK unstars that phrase,
        // leaving only the Eating group.
        child(0, 0).performLongClick();
        clickOk();
        assertEquals(1, adapter.getGroupCount());
        assertEquals("Eating", text(adapter.getGroupView(0, true, null, list), R.id.list_item_title));
    }
}
