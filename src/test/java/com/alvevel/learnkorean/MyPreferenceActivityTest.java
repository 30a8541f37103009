/*
 * Robolectric tests of the settings screen, opened with English stored before each test. The
 * hosted fragment is looked up so its preferences can be found by key and clicked. The tests check
 * that a language change updates the summary, restarts the settings screen and changes the
 * meanings on a resumed main screen. They check that the about entries show the version and start
 * choosers, and that backup writes starred or noted items as CSV and reports a target it cannot
 * open.
 */
package com.alvevel.learnkorean;

import static com.alvevel.learnkorean.MainActivityTest.clickOk;
import static com.alvevel.learnkorean.MainActivityTest.row;
import static com.alvevel.learnkorean.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.activeandroid.query.Select;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;
import com.opencsv.CSVReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPreferenceActivityTest {
    ActivityController<MyPreferenceActivity> controller;
    MyPreferenceActivity settings;
    PreferenceFragment fragment;

    @Before
    public void openSettings() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setting_language", "en").commit();
        controller = Robolectric.buildActivity(MyPreferenceActivity.class).setup();
        settings = controller.get();
        fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.setting_content);
    }

    /**
     * Finds the preference by the key held in the string resource and clicks it within the
     * fragment's screen. The preference is returned for further checks.
     */
    Preference click(int keyId) {
        Preference preference = fragment.findPreference(settings.getString(keyId));
        preference.performClick(fragment.getPreferenceScreen());
        return preference;
    }

    @Test
    public void languageChangeRestartsTheScreenAndTheMainScreenFollows() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListPreference language = (ListPreference) fragment.findPreference("setting_language");
        assertEquals("English", language.getSummary().toString());
        // The screen goes to the background and comes back before the change.
        controller.pause().stop().restart().start().resume();

        // Clicking the language entry opens its list dialog, and idling lets the dialog appear.
        // Item 1, Tiếng Việt, is then chosen, and idling again lets the change run.
        click(R.string.setting_language_key);
        ShadowLooper.idleMainLooper();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();

        assertEquals("Tiếng Việt", language.getSummary().toString());
        // The change finishes this activity and starts a new MyPreferenceActivity.
        assertTrue(settings.isFinishing());
        assertEquals(MyPreferenceActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The main screen was built before the change. Pausing and resuming it makes its first row
        // show the Vietnamese meaning.
        main.pause().resume();
        assertEquals("Xin chào", text(row(main.get(), R.id.lvSentence, 0), R.id.tvMean));
    }

    @Test
    public void aboutEntriesShowTheVersionAndOpenChoosers() {
        assertEquals("1.0", fragment.findPreference(settings.getString(R.string.setting_about_version_key)).getSummary().toString());
        // Report and share start choosers, so the actual mail and share intents are read from the
        // chooser's EXTRA_INTENT.
        click(R.string.setting_about_report_key);
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Report on version 1.0[japanese2]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click(R.string.setting_about_share_key);
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // The home menu item finishes the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    /** Clicks the backup entry and returns the file that its dialog names. */
    File openBackupDialog() {
        click(R.string.setting_backup_key);
        // The message is "back up to file " followed by the path, and substring drops that prefix
        // to leave the path.
        String message = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        return new File(message.substring("back up to file ".length()));
    }

    @Test
    public void backupWritesTheBookmarkedAndNotedItemsAsCsv() throws Exception {
        // Item 0 is starred, and item 4 gets a note holding quotes and a comma, so the writer has
        // to quote and escape it.
        List<Item> items = new Select().from(Item.class).execute();
        items.get(0).isBookmark = true;
        items.get(0).save();
        items.get(4).note = "say \"ne\", politely";
        items.get(4).save();

        File file = openBackupDialog();
        assertEquals("lean_korean_app", file.getParentFile().getName());
        // OK writes the file.
        clickOk();

        // Only starred or noted items are written, so there are two rows. Each row holds a number,
        // the bookmark flag and the note, which is empty for the first. The number is 1 for
        // items.get(0) and 5 for items.get(4).
        try (CSVReader reader = new CSVReader(new FileReader(file))) {
            List<String[]> rows = reader.readAll();
            assertEquals(2, rows.size());
            assertEquals("[1, true, ]", java.util.Arrays.toString(rows.get(0)));
            // CSVReader undoes the quoting, so the note reads back with its inner quotes and comma
            // intact.
            assertEquals("[5, false, say \"ne\", politely]", java.util.Arrays.toString(rows.get(1)));
        }

        // A target that cannot be opened, here a folder in the file's place, is reported.
        file = openBackupDialog();
        file.delete();
        // Making a child directory creates the path itself as a folder, so writing the file fails
        // when OK is pressed.
        new File(file, "kept").mkdirs();
        clickOk();
        // The failure shows as a toast naming the absolute path.
        assertEquals("Cannot back up to file " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }
}
