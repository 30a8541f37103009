/*
 * Holds the state every screen shares and drives its Korean audio. onCreate reads the saved
 * language and starts a TextToSpeech engine whose onInit records whether Korean can be spoken;
 * speakWord then plays an item's audio asset or falls back to that engine. A receiver registered
 * in onCreate and removed in onDestroy calls the subclass's reloadContent on each ACTION_RELOAD,
 * and onResume calls it when the saved language differs from languageCode. loadAd and showAd must
 * run in that order, since showAd does nothing until loadAd has made an ad.
 */
package com.alvevel.learnkorean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.util.AppInitializer;
import com.alvevel.learnkorean.util.Logger;
import com.alvevel.learnspeak.japanese.R;

import java.io.IOException;
import java.util.Locale;

/**
 * Base of the app's screens: the chosen language, Korean speech, the interstitial ad and a
 * receiver of ACTION_RELOAD that calls reloadContent().
 */
public abstract class BaseActivity extends android.support.v7.app.ai implements TextToSpeech.OnInitListener {
    /**
     * Every live screen registers for this action in onCreate, so one broadcast makes all of them
     * reload.
     */
    public static final String ACTION_RELOAD = "com.alvevel.learnkorean.ACTION_RELOAD";

    /**
     * Starts as "en", the same default savedLanguage falls back to.
     */
    public String languageCode = "en";
    /** Whether the pronunciation line shows. */
    public boolean showPronunciation = true;
    private TextToSpeech textToSpeech;
    private boolean voiceAvailable;
    private InterstitialAd interstitialAd;

    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadContent();
        }
    };

    /** Rereads what the screen shows. */
    protected abstract void reloadContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before subclasses build their views, so their first reloadContent already uses the
        // saved language.
        languageCode = savedLanguage();
        textToSpeech = new TextToSpeech(this, this);
        registerReceiver(reloadReceiver, new IntentFilter(ACTION_RELOAD));
    }

    /** A language changed in the settings shows when the screen comes back. */
    @Override
    protected void onResume() {
        super.onResume();
        String code = savedLanguage();
        if (!code.equals(languageCode)) {
            languageCode = code;
            reloadContent();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(reloadReceiver);
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /** The settings item, in the main menu and in the drawer's menu, opens the settings screen. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, MyPreferenceActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private String savedLanguage() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.setting_language_key), "en");
    }

    @Override
    public void onInit(int status) {
        // LANG_AVAILABLE is the lowest non-negative result of setLanguage; negative results mean
        // Korean data is missing or not supported, so voiceAvailable stays false, as it does when
        // the engine failed to start.
        voiceAvailable = status == TextToSpeech.SUCCESS && textToSpeech.setLanguage(Locale.KOREAN) >= TextToSpeech.LANG_AVAILABLE;
    }

    public boolean isVoiceAvailable() {
        return voiceAvailable;
    }

    /** Plays the item's recorded audio when it has one, else speaks its word in Korean. */
    public void speakWord(Item item) {
        // Covers both a null and an empty audio name; QUEUE_FLUSH drops anything the engine was
        // still saying.
        if (TextUtils.isEmpty(item.audio)) {
            textToSpeech.speak(item.word, TextToSpeech.QUEUE_FLUSH, null, null);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // An audio value such as x.mp3 is looked up as audio/x.mp3; the descriptor is closed when
        // this block ends, after the player has been prepared and started.
        try (AssetFileDescriptor audio = getAssets().openFd("audio/" + item.audio)) {
            player.setDataSource(audio.getFileDescriptor(), audio.getStartOffset(), audio.getLength());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.prepare();
            player.start();
        } catch (IOException e) {
            // On failure the player is released here, since the completion listener that would
            // release it never runs.
            Logger.warn("learnapp", "cannot play %s", item.audio);
            player.release();
        }
    }

    private boolean isPremium() {
        return AppInitializer.getBoolean("isPremium", false);
    }

    public void loadAd() {
        if (!isPremium()) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showAd() {
        // The premium flag is read again at show time, so a flag set after loadAd still keeps the
        // ad from showing.
        if (interstitialAd != null && interstitialAd.isLoaded() && !isPremium()) {
            interstitialAd.show();
        }
    }
}
