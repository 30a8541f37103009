/*
 * Runs the settings screen. onCreate places a preference fragment in setting_content and logs a
 * screen view. This activity also serves as the listener for preference clicks, preference value
 * changes and shared-preference changes. onPreferenceClick sends each key to an action: the store
 * page, a report mail, sharing, or the backup dialog. A backup writes bookmarked or annotated
 * items as CSV rows to a timestamped file in a folder on external storage. When the language
 * preference changes, the language is reapplied through the application object and this activity
 * restarts itself.
 */
package com.alvevel.learnkorean;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.support.v7.app.ah;
import android.view.MenuItem;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.alvevel.learnkorean.csv.CsvWriter;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.util.BookmarkDialogs;
import com.alvevel.learnkorean.util.Logger;
import com.alvevel.learnspeak.japanese.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyPreferenceActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	/**
	 * Replaces the target with an empty file, then writes one CSV row per matching item with three
	 * fields: id, bookmark flag and note. For example, a bookmarked item with id 42 and note "x"
	 * gives the fields "42", "true", "x".
	 */
	private void writeItemsToFile(File file) {
		// The file is deleted first because the stream below opens in append mode. Without the
		// delete, a backup with the same name would have new rows added after the old ones.
		if (file.exists()) {
			file.delete();
		}

		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		OutputStreamWriter writer = null;
		try {
			FileOutputStream out = new FileOutputStream(file, true);
			writer = new OutputStreamWriter(out, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Cannot back up to file " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
			return;
		}

		CsvWriter csvw = new CsvWriter(writer);

		// Items that are bookmarked or carry a note
		List<Item> items = new Select().from(Item.class).where("IsBookmark = ?", true).or("Note <>?", "").or("Not not null").execute();
		for (Item item : items) {
			csvw.writeNext(new String[] { item.getId() + "", item.isBookmark + "", item.note });
		}

		// Closing the CSV writer finishes the output. The OutputStreamWriter underneath buffers
		// characters, so rows may not reach the file until the writer is closed.
		try {
			csvw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restarts the screen: it finishes this activity and starts it again with the same intent.
	 * onSharedPreferenceChanged calls it after a language change.
	 */
	private void restartActivity() {
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

	private void checkForUpdate() {
	}

	/**
	 * Builds an ACTION_SEND mail intent. The subject is the report string formatted with the
	 * installed version name, plus a fixed tag. The chooser lets the user pick a mail app, and a
	 * toast is shown if no activity can handle the intent.
	 */
	private void sendReportEmail() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@learnapp.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.setting_about_report_subject, getVersionName()) + "[japanese2]");
		try {
			startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(MyPreferenceActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens this package's store entry through a market: URI. It starts nothing when no installed
	 * activity resolves the intent, so ActivityNotFoundException cannot occur here.
	 */
	private void openMarketPage() {
		Uri uri = Uri.parse("market://details?id=" + this.getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0) {
			startActivity(goToMarket);
		}
	}

	/**
	 * Uses the same resolve-before-start check as openMarketPage, but with a fixed web link.
	 */
	private void openDeveloperPage() {
		Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Developer");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0) {
			startActivity(goToMarket);
		}
	}

	/**
	 * Returns the installed package's versionName, or an empty string if the package lookup fails.
	 * The report mail subject and the version preference summary both use it.
	 */
	final String getVersionName() {
		String versionName = "";

		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void reloadContent() {

	}

	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1001 with an OK result is handled, and all it does is print a line.
		if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
			System.out.println("Saving...");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);
		b().e(true);
		// Below API 11, the support-library fragment goes into the support fragment manager. From
		// API 11 on, SettingsFragment goes into the platform fragment manager. In both cases it
		// replaces whatever is in setting_content.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.setting_content, new MyPreferenceFragment()).commit();
		} else {
			getFragmentManager().beginTransaction().replace(R.id.setting_content, new SettingsFragment()).commit();
		}
		// The hardware volume keys adjust the music stream while this screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		com.google.android.gms.analytics.p tracker = LkApplication.instance.getTracker();
		tracker.a("GA_SCREEN_SETTING");
		tracker.a(new com.google.android.gms.analytics.l().a());
	}

	private void restoreBackup() {

	}

	private void showBackupDialog() {
		// HH is the 24-hour field, so 14:05 formats as "14-05" and 02:05 as "02-05". A backup
		// taken in the same minute gets the same name, and writeItemsToFile replaces that file.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US);
		Date date = Calendar.getInstance().getTime();
		String currentDateAndTime = dateFormat.format(date);
		final String backupName = "minnano_" + currentDateAndTime + ".backup";

		// Only the File object is built here. Nothing is written until the OK handler calls
		// writeItemsToFile.
		final File backupDestination = new File(getBackupDirectory() + "/" + backupName);

		ah dialog = new ah(this);
		dialog.a(R.string.setting_backup_tile);
		dialog.b("back up to file " + backupDestination.getAbsolutePath());
		dialog.a("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				writeItemsToFile(backupDestination);
			}
		});

		dialog.a(R.string.toolbar_cancel_btn_text, null);
		dialog.c();

	}

	/**
	 * Makes sure the backup folder exists under external storage and returns its absolute path. If
	 * a plain file has that name, it is deleted and a folder is created in its place. A failed
	 * mkdir is only logged, so the returned path may not exist.
	 */
	private String getBackupDirectory() {
		File backupDir = new File(android.os.Environment.getExternalStorageDirectory().getPath() + "/lean_korean_app/");
		if (!backupDir.exists()) {
			if (!backupDir.mkdir()) {
				Logger.warn("io", "cannot create folder");
			}
		} else {
			if (backupDir.isFile()) {
				backupDir.delete();
				if (!backupDir.mkdir()) {
					Logger.warn("io", "cannot create folder");
				}
			}
		}
		return backupDir.getAbsolutePath();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home item finishes the activity, and the event still goes to the superclass, whose
		// result is returned.
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the language key causes a reaction. Other keys are ignored while this listener is
		// registered.
		if (key.equals(getString(R.string.setting_language_key))) {
			((LkApplication) getApplication()).applyLanguage();
			// The new language is applied before the restart, so the recreated screen is built
			// after the change.
			restartActivity();
		}
	}


	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The value is cast to String, which matches the values a ListPreference produces.
		String language = (String) newValue;
		if (preference.getKey().equals(getString(R.string.setting_language_key))) {
			ListPreference pref = (ListPreference) preference;
			CharSequence[] entries = pref.getEntries();
			// The summary becomes the label at the index of the chosen value. For example, a value
			// stored third in the entry values shows entries[2].
			int index = pref.findIndexOfValue(language);
			preference.setSummary(entries[index]);
			Logger.info("learnapp", "change language to %s", language);
		}
		// Returning true lets the preference store the new value, which then triggers
		// onSharedPreferenceChanged.
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The key is compared against each string resource in turn. A key that matches none of
		// them does nothing but is still reported as handled.
		if (preference.getKey().equals(getString(R.string.setting_about_rate_key))) {
			openMarketPage();
		} else if (preference.getKey().equals(getString(R.string.setting_about_share_key))) {
			shareApp();
		} else if (preference.getKey().equals(getString(R.string.setting_about_report_key))) {
			sendReportEmail();
		} else if (preference.getKey().equals(getString(R.string.setting_about_another_app_key))) {
			openDeveloperPage();
		} else if (preference.getKey().equals(getString(R.string.setting_update_key))) {
			checkForUpdate();
		} else if (preference.getKey().equals(getString(R.string.setting_backup_key))) {
			showBackupDialog();
		} else if (preference.getKey().equals(getString(R.string.setting_restore_key))) {

			restoreBackup();
		}
		return true;
	}

	private void shareApp() {
		BookmarkDialogs.shareApp(this);
	}

	/**
	 * Builds the support-library preference screen: it loads the preference XML, shows the version and
	 * the current language as summaries, and installs the hosting MyPreferenceActivity as change and
	 * click listener. The activity is registered for shared-preference changes in onStart and
	 * unregistered in onStop.
	 */
	public static class MyPreferenceFragment extends PreferenceFragment {
		/**
		 * Set in onCreate by casting getActivity(), so any host other than MyPreferenceActivity causes
		 * a ClassCastException.
		 */
		MyPreferenceActivity activity;

		@Override
		public void onStart() {
			super.onStart();
			// Registration happens after onCreate, so the activity field is already set.
			getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(activity);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			activity = (MyPreferenceActivity) getActivity();
			addPreferencesFromResource(R.xml.preferences);
			ListPreference langPref = (ListPreference) findPreference(getString(R.string.setting_language_key));
			Preference versionPref = findPreference(getString(R.string.setting_about_version_key));
			versionPref.setSummary(activity.getVersionName());
			// getEntry returns the label of the stored value, or null when no value is stored yet.
			langPref.setSummary(langPref.getEntry());
			langPref.setOnPreferenceChangeListener(activity);
			// Only the rate, share, report and another-app preferences get click listeners here.
			findPreference(getString(R.string.setting_about_rate_key)).setOnPreferenceClickListener(activity);
			findPreference(getString(R.string.setting_about_share_key)).setOnPreferenceClickListener(activity);
			findPreference(getString(R.string.setting_about_report_key)).setOnPreferenceClickListener(activity);
			findPreference(getString(R.string.setting_about_another_app_key)).setOnPreferenceClickListener(activity);
		}

		@Override
		public void onStop() {
			super.onStop();
			// From this point the activity no longer receives shared-preference changes through this
			// fragment.
			getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(activity);
		}
	}
}
