/*
 * Uses SplashActivityTest.launcher for both starts and prints its findings rather than asserting.
 * It relies on the dialog's entries and entryvalues_list_preference sharing positions. The main
 * screen is built from the exact intent the launch screen started, and a second launch is then
 * compared with the first dialog.
 */
package com.alvevel.learnkorean;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvevel.learnspeak.japanese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Starts the app in Robolectric as the launcher does, picks the language that the property
 * "language" names (a value of entryvalues_list_preference; the first entry by default) and prints
 * the dialog's entries, what the main screen shows, and what a second start opens. Run with
 * mvn -q test -Dtest=StartApp [-Dlanguage=vi]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, SplashActivityTest.launcher()).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter entries = dialog.getListView().getAdapter();
        System.out.println("Language dialog:");
        for (int i = 0; i < entries.getCount(); i++) {
            System.out.println("  " + entries.getItem(i));
        }
        String[] values = splash.getResources().getStringArray(R.array.entryvalues_list_preference);
        // Maps the property to a position in entryvalues_list_preference. An unknown value such as
        // "xx" gives indexOf -1, which Math.max turns into 0, so the first entry is picked.
        int pick = Math.max(0, Arrays.asList(values).indexOf(System.getProperty("language", values[0])));
        System.out.println("Picked: " + entries.getItem(pick));
        shadowOf(dialog).clickOnItem(pick);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building from the started intent passes on whatever extras the launch screen put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Drawer categories:");
        print(main, R.id.navigation_drawer, R.id.tvCategoryId, R.id.tvCategoryName);
        System.out.println("Phrases:");
        print(main, R.id.lvSentence, R.id.tvOrder, R.id.tvHiragana, R.id.tvRomaji, R.id.tvMean);

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class, SplashActivityTest.launcher()).setup().get();
        // A different latest dialog means the second start created one, while the same object
        // means it did not.
        System.out.println("Second start: dialog shown " + (ShadowDialog.getLatestDialog() != dialog)
                + ", opens " + shadowOf(second).getNextStartedActivity().getComponent().getShortClassName());
    }

    /**
     * Builds every row of the list through its adapter and prints the given views' text on one
     * indented line per row. Each id must name a TextView in that row.
     */
    private static void print(MainActivity main, int listId, int... textIds) {
        ListView list = (ListView) main.findViewById(listId);
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            android.view.View view = list.getAdapter().getView(row, null, list);
            StringBuilder line = new StringBuilder(" ");
            for (int id : textIds) {
                line.append(' ').append(((TextView) view.findViewById(id)).getText());
            }
            System.out.println(line);
        }
    }
}
