/*
 * Robolectric tests of the search screen. open stores a language and launches the screen. type
 * puts text into the search field and returns the words of the current results, and count reads
 * the result label. The tests check meaning search in English, and word search by Hangul and by
 * romanised pronunciation. They check that Vietnamese searches longer meanings and that Chinese
 * matches inside meanings. They also check that leaving the search finishes the screen and shows
 * an ad dialog.
 */
package com.alvevel.learnkorean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvevel.learnspeak.japanese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    static SearchActivity open(String language) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setting_language", language).commit();
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    static List<String> type(SearchActivity search, String text) {
        ((TextView) search.searchView.findViewById(R.id.search_src_text)).setText(text);
        List<String> words = new ArrayList<String>();
        for (com.alvevel.learnkorean.model.Item item : search.results) {
            words.add(item.word);
        }
        return words;
    }

    static String count(SearchActivity search) {
        return ((TextView) search.findViewById(R.id.txtResult)).getText().toString();
    }

    @Test
    public void meaningSearchListsMatchesWithTheirCategoryAndLeavingShowsAnAd() {
        SearchActivity search = open("en");
        // "please" matches three English meanings. The first result's row shows its category,
        // Eating, and its meaning has a color_mark1 background.
        assertEquals("[물 주세요, 계산서 주세요, 경찰을 불러 주세요]", type(search, "please").toString());
        assertEquals("3 results", count(search));
        ListView list = (ListView) search.findViewById(R.id.lvSentence);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Eating", ((TextView) row.findViewById(R.id.tvLesson)).getText().toString());
        assertEquals(R.color.color_mark1, shadowOf(row.findViewById(R.id.tvMean).getBackground()).getCreatedFromResId());

        assertFalse(search.searchView.isIconified());
        // Collapsing the expanded search view finishes the screen, and the latest dialog shows the
        // Advertisement text.
        search.getActionBar().collapseActionView();

        assertTrue(search.isFinishing());
        assertEquals("Advertisement", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void wordModeMatchesHangulAtWordStartsAndRomanisedTextInPronunciations() {
        SearchActivity search = open("en");
        type(search, "please");
        // Switching to word mode reruns "please" against words and pronunciations, and nothing
        // matches.
        search.findViewById(R.id.rbtWord).performClick();
        assertEquals("No result", count(search));
        assertTrue(search.results.isEmpty());

        // "안녕" matches the start of two words, and "주세요" matches a later word in three. "ju" finds
        // the same three through their pronunciations, and empty text lists nothing.
        assertEquals("[안녕하세요, 안녕히 가세요]", type(search, "안녕").toString());
        assertEquals("2 results", count(search));
        assertEquals("[물 주세요, 계산서 주세요, 경찰을 불러 주세요]", type(search, "주세요").toString());
        assertEquals("[물 주세요, 계산서 주세요, 경찰을 불러 주세요]", type(search, "ju").toString());
        assertEquals("[]", type(search, "").toString());
        assertEquals("No result", count(search));
    }

    @Test
    public void vietnameseAlsoSearchesLongerMeaningsAndChineseMatchesInsideMeanings() {
        // Vietnamese finds 도와주세요 by "Cứu". "好" matches nothing in English but two Chinese
        // meanings.
        assertEquals("[도와주세요]", type(open("vi"), "Cứu").toString());
        assertEquals("[]", type(open("en"), "好").toString());
        assertEquals("[안녕하세요, 맛있어요]", type(open("zh"), "好").toString());
    }
}
