/*
 * Robolectric tests of the main screen, with English stored before each test. The class also holds
 * static helpers that other test classes import to build list rows, read text and icon ids, and
 * press OK on the latest dialog. Rows come from the list adapter rather than the screen, so each
 * helper call reflects the current data. The tests cover the category drawer and its remembered
 * state, hiding meanings, bookmarking with its ACTION_RELOAD broadcast, notes, playback by speech
 * or media player, long-press dialogs, the ad banner and menu navigation.
 */
package com.alvevel.learnkorean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void chooseEnglish() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setting_language", "en").commit();
    }

    /**
     * Asks the adapter for a new view at the position with no recycled view, so the row is built
     * even if it is not laid out on screen.
     */
    static View row(BaseActivity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the most recent dialog, then runs queued main-looper work so
     * the click's effects are finished before the caller asserts.
     */
    static void clickOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickedCategoryIsListedAndKeptAcrossLaunches() {
        // The controller is kept so this instance can be paused, stopped and destroyed before the
        // second launch.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View drawer = main.findViewById(R.id.navigation_drawer);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // On this launch the drawer is open and lists 18 categories, the first named Greeting.
        assertEquals(18, ((ListView) drawer).getAdapter().getCount());
        assertEquals("Greeting", text(row(main, R.id.navigation_drawer, 0), R.id.tvCategoryName));

        // Picking position 1 closes the drawer and fills lvSentence with that category's phrases,
        // numbered from 1. The pick stays checked in the drawer.
        shadowOf((ListView) drawer).performItemClick(1);

        assertEquals(View.GONE, drawer.getVisibility());
        View first = row(main, R.id.lvSentence, 0);
        assertEquals("1", text(first, R.id.tvOrder));
        assertEquals("네", text(first, R.id.tvHiragana));
        assertEquals("ne", text(first, R.id.tvRomaji));
        assertEquals("Yes", text(first, R.id.tvMean));
        assertEquals(1, ((ListView) drawer).getCheckedItemPosition());
        controller.pause().stop().destroy();

        // A new activity opens on the same category, so the pick outlives the first instance. The
        // drawer is visible here, unlike the next test, where the home button was used.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("네", text(row(again, R.id.lvSentence, 0), R.id.tvHiragana));
        assertEquals(View.VISIBLE, again.findViewById(R.id.navigation_drawer).getVisibility());
    }

    @Test
    public void drawerStaysClosedOnceTheUserOpenedIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View drawer = main.findViewById(R.id.navigation_drawer);
        // closeDrawer hides the drawer, and the home menu item then toggles it open and shut.
        // After that, a new launch starts with it hidden.
        main.drawerFragment.closeDrawer();
        assertEquals(View.GONE, drawer.getVisibility());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(View.GONE, drawer.getVisibility());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.navigation_drawer).getVisibility());
    }

    @Test
    public void hiddenMeaningShowsWhenTheRowIsTapped() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the meaning option toggled, the Korean text stays VISIBLE and the meaning is
        // INVISIBLE rather than GONE, until a tap on the row shows it.
        shadowOf(main).clickMenuItem(R.id.action_show_mean);
        View row = row(main, R.id.lvSentence, 0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tvMean).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvHiragana).getVisibility());

        row.performClick();

        assertEquals(View.VISIBLE, row.findViewById(R.id.tvMean).getVisibility());
    }

    @Test
    public void starredPhraseStaysStarredAndShowsInBookmarks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starring row 1 opens no dialog, and the first broadcast the app sends carries the reload
        // action.
        row(main, R.id.lvSentence, 1).findViewById(R.id.btBookmark).performClick();
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.alvevel.learnkorean.ACTION_RELOAD", broadcast.getAction());

        // A second launch reads the saved flag, so row 1 shows the filled star. The bookmark
        // screen lists 감사합니다 as the first child of its first group.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.ic_favourite_on, icon(row(again, R.id.lvSentence, 1), R.id.btBookmark));
        BookMarkActivity bookmarks = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) bookmarks.findViewById(R.id.elvBookmark);
        assertEquals("감사합니다", ((Item) list.getExpandableListAdapter().getChild(0, 0)).word);
    }

    /**
     * Returns the resource id the image's drawable was created from, so icons can be compared by
     * id.
     */
    static int icon(View row, int imageId) {
        return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The note's EditText is read as the first child of the dialog's android.R.id.custom frame,
     * where AlertDialog puts a view given to setView.
     */
    static EditText noteField() {
        return (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
    }

    @Test
    public void noteIsShownAgainAndAnEmptiedNoteTurnsTheIconBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Saving "polite" switches the note icon to ic_compose_on. Clearing the text and saving
        // turns it back to ic_compose, so an empty note shows as no note.
        row(main, R.id.lvSentence, 0).findViewById(R.id.btNote).performClick();
        noteField().setText("polite");
        clickOk();
        View row = row(main, R.id.lvSentence, 0);
        assertEquals(R.drawable.ic_compose_on, icon(row, R.id.btNote));

        row.findViewById(R.id.btNote).performClick();
        assertEquals("polite", noteField().getText().toString());
        noteField().setText("");
        clickOk();
        assertEquals(R.drawable.ic_compose, icon(row(main, R.id.lvSentence, 0), R.id.btNote));
    }

    @Test
    public void playSpeaksTheWordOrPlaysTheRecordedAudio() {
        // Every media source reports a length of 1000 ms, and the create listener records any
        // MediaPlayer that gets built.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        final MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // For row 1, play speaks the word through text-to-speech and builds no player. For row 0,
        // it builds a player and starts it.
        row(main, R.id.lvSentence, 1).findViewById(R.id.btPlay).performClick();
        assertEquals("감사합니다", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertEquals(null, created[0]);

        row(main, R.id.lvSentence, 0).findViewById(R.id.btPlay).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created[0]).getState());
    }

    @Test
    public void longPressOnPlaySpeaksWithAVoiceElseOffersTheBookmark() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no Korean voice available, a long press on play opens the bookmark dialog, and OK
        // stars the phrase.
        row(main, R.id.lvSentence, 1).findViewById(R.id.btPlay).performLongClick();
        clickOk();
        assertEquals(R.drawable.ic_favourite_on, icon(row(main, R.id.lvSentence, 1), R.id.btBookmark));

        // Marking Korean as available and reporting a successful init to the new activity's
        // TextToSpeech makes the same long press speak the word instead.
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREAN);
        MainActivity withVoice = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        row(withVoice, R.id.lvSentence, 1).findViewById(R.id.btPlay).performLongClick();
        assertEquals("감사합니다", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void longPressOnARowOpensThePhrase() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The phrase dialog's title is the word, and its message contains the English meaning.
        row(main, R.id.lvSentence, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("안녕하세요", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Hello"));
    }

    @Test
    public void bannerLoadsUnlessPremium() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh start shows the ad view with its placeholder text. With isPremium stored as
        // true, the ad's parent container is GONE.
        assertEquals("Advertisement", ((TextView) main.findViewById(R.id.adView)).getText().toString());

        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("isPremium", true).commit();
        MainActivity premium = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, ((View) premium.findViewById(R.id.adView).getParent()).getVisibility());
    }

    @Test
    public void menuOpensTheOtherScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // actions and screens are parallel arrays: each menu id must start the activity at the
        // same index.
        int[] actions = {R.id.action_search, R.id.action_bookmark, R.id.action_test, R.id.action_settings};
        Class<?>[] screens = {SearchActivity.class, BookMarkActivity.class, TestActivity.class, MyPreferenceActivity.class};
        for (int i = 0; i < actions.length; i++) {
            shadowOf(main).clickMenuItem(actions[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
