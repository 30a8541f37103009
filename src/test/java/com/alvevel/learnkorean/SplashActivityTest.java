/*
 * Robolectric tests of the launch screen, started with the package's launch intent. With no stored
 * language, it shows a language list that can't be dismissed by touching outside. Picking an entry
 * stores its code, opens the main screen and finishes. With a stored language, it opens the main
 * screen without a dialog.
 */
package com.alvevel.learnkorean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Uses the intent the package manager gives a launcher for this package, so the activity
     * starts as it would from the home screen.
     */
    static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void firstStartStoresThePickedLanguageAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tiếng Việt", dialog.getListView().getAdapter().getItem(1));
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        // Entry 1, Tiếng Việt, stores "vi" under setting_language, starts MainActivity and
        // finishes the launch screen.
        shadowOf(dialog).clickOnItem(1);

        assertEquals("vi", PreferenceManager.getDefaultSharedPreferences(splash).getString("setting_language", null));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedLanguageOpensMainWithoutDialog() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("setting_language", "en").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // With "en" already stored, no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
