/*
 * Searches the dictionary. Text from the action-bar search view goes into b(String), which picks
 * word or meaning search from the radio group. Each search runs an ActiveAndroid left join of Item
 * with Mean rows for the current languageCode and refills the shared results list behind the
 * SentenceAdapter. Changing the radio selection reruns the last query in the new mode. Submitting
 * hides the keyboard, and finish shows an ad once any non-empty query has been typed.
 */
package com.alvevel.learnkorean;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.as;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.fn;
import android.support.v7.widget.fo;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.alvevel.learnkorean.adapter.SentenceAdapter;
import com.alvevel.learnkorean.util.JapaneseText;
import com.alvevel.learnkorean.util.Logger;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnkorean.model.Mean;
import com.alvevel.learnspeak.japanese.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements fn, fo, RadioGroup.OnCheckedChangeListener {
    SearchView searchView;
    /**
     * The last query text received, kept so that a mode change can run it again.
     */
    String queryText = "";
    /**
     * The adapter is given this same list instance, so searches clear and refill it in place
     * rather than replacing it.
     */
    List<Item> results = new ArrayList<Item>();
    private TextView resultCountText;
    private RadioGroup radioGroup;
    private SentenceAdapter resultAdapter;
    /**
     * Set by the first non-empty query and never reset.
     */
    private boolean hasQueryText;

    /**
     * The first character picks the column: Word if JapaneseText.isKoreanChar accepts it,
     * otherwise Pronunciation. The four LIKE patterns match the trimmed text at the start, after a
     * space, or after an opening or closing bracket. For "ab" that covers "ab…", "x ab…", "[ab…"
     * and "]ab…".
     */
    private List<Item> searchByWord(String query) {
        Logger.debug("learnapp", "searchBy jp " + query);
        // highlight mode for word search
        resultAdapter.setHighlightMode(2);
        List<Item> items = new ArrayList<Item>();

        if (!TextUtils.isEmpty(query)) {
            // The first character is taken before trimming, so a query that starts with a space
            // goes to the Pronunciation branch.
            char currentChar = query.charAt(0);
            boolean isKorean = JapaneseText.isKoreanChar(currentChar);
            String trimmedQuery = query.trim();
            if (isKorean) {
                Logger.debug("learnapp", "is korean " + query);
                items = new Select().from(Item.class).as("a").leftJoin(Mean.class).as("b")
                        .on("b.Item = a.id and b.Language = ?", languageCode).and(" Word like ?", trimmedQuery + "%").or(" Word like ?", "% " + trimmedQuery + "%")
                        .or(" Word like ?", "%[" + trimmedQuery + "%").or(" Word like ?", "%]" + trimmedQuery + "%").execute();
            } else {
                items = new Select().from(Item.class).as("a").leftJoin(Mean.class).as("b")
                        .on("b.Item = a.id and b.Language = ?", languageCode).and(" Pronunciation like ? ", trimmedQuery + "%").or(" Pronunciation like ? ", "% " + trimmedQuery + "%")
                        .or(" Pronunciation like ? ", "%[" + trimmedQuery + "%").or(" Pronunciation like ? ", "%]" + trimmedQuery + "%").execute();
            }
        }
        return items;
    }

    /**
     * Matches MeanName at the start of the text or after a space. For "vi", MeanExtended is
     * matched the same way. For "zh", the text may also appear anywhere inside MeanName.
     */
    private List<Item> searchByMeaning(String query) {
        // highlight mode for meaning search
        resultAdapter.setHighlightMode(3);
        Logger.debug("learnapp", "searchBy vn" + query);
        query = query.trim();
        From from = new Select().from(Item.class).as("a").leftJoin(Mean.class).as("b")
                .on("b.Item = a.id and b.Language = ?", languageCode).and("b.MeanName like ?", query + "%").or("b.MeanName like ?", query + "%").or("b.MeanName like ?", "% " + query + "%");
        if ("vi".equals(languageCode)) {
            from.or("b.MeanExtended like ?", query + "%").or("b.MeanExtended like ?", query + "%").or("b.MeanExtended like ?", "% " + query + "%");
        }
        if ("zh".equals(languageCode)) {
            from.or("b.MeanName like ?", "%" + query + "%");
        }
        return from.execute();
    }


    /**
     * Only hides the soft keyboard for the search view, and does nothing until onCreateOptionsMenu
     * has created the view.
     */
    final void hideKeyboard() {
        if (searchView != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    public boolean a(int position) {
        return false;
    }

    /**
     * Hides the keyboard and returns true without searching, since results come from b(String). It
     * depends on searchView, which exists only after onCreateOptionsMenu.
     */
    @Override
    public boolean a(String query) {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        return true;
    }

    @Override
    public boolean b(int position) {
        return true;
    }

    /**
     * Runs the search for the given text and refreshes the list. The search view's query text
     * listener calls it, and so does onCheckedChanged. Empty text skips the query, shows the
     * no-result text and leaves the list empty.
     */
    @Override
    public boolean b(String query) {
        if (!TextUtils.isEmpty(query)) {
            hasQueryText = true;
        }
        queryText = query;
        Logger.debug("learnapp", "text change %s", query);
        List<Item> items = null;
        if (!TextUtils.isEmpty(query)) {
            // If neither radio id matches, items stays null and the no-result text appears.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rbtMean:
                    items = searchByMeaning(query);
                    break;
                case R.id.rbtWord:
                    items = searchByWord(query);
                    break;
            }
        }
        // For example, 12 matches formats search_result_text with 12. A null list and an empty
        // list both show search_no_result_text.
        if (items != null && !items.isEmpty()) {
            int count = items.size();
            resultCountText.setText(getString(R.string.search_result_text, count));
        } else {
            resultCountText.setText(R.string.search_no_result_text);
        }

        // The list is cleared even when items is null, so an empty or unmatched query empties the
        // display.
        results.clear();

        if (items != null) results.addAll(items);
        resultAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    protected void reloadContent() {

    }

    @Override
    public void finish() {
        // The ad appears only if at least one non-empty query was entered in this activity.
        if (hasQueryText) {
            showAd();
        }
        super.finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id matching neither case leaves an empty hint and an empty analytics action.
        String defaultText = "";
        String action = "";
        switch (checkedId) {
            case R.id.rbtWord:
                defaultText = getString(R.string.search_by_hint_text, getString(R.string.search_option_word));
                action = "korean";
                break;
            case R.id.rbtMean:
                defaultText = getString(R.string.search_by_hint_text, getString(R.string.search_option_mean));
                action = "mean";
                break;
        }
        // Before the menu creates searchView, a mode change only updates the radio group. The
        // hint, the rerun and the analytics event are all skipped.
        if (searchView != null) {
            searchView.setQueryHint(defaultText);
            b(queryText);
            searchView.requestFocus();
            com.google.android.gms.analytics.p tracker = LkApplication.instance.getTracker();
            tracker.a("GA_SCREEN_SEARCH");
            tracker.a(new com.google.android.gms.analytics.m().a("CATEGORY_SEARCH").b("select_option").c(action).a());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_layout);
        this.resultCountText = (TextView) findViewById(R.id.txtResult);
        b().d(true);

        this.radioGroup = (RadioGroup) findViewById(R.id.rgMenu);
        radioGroup.setOnCheckedChangeListener(this);
        ListView lvSentence = (ListView) findViewById(R.id.lvSentence);
        // The adapter is null on each new instance. Highlighting is turned on once here, and each
        // search sets its own mode: 2 for word search, 3 for meaning search.
        if (resultAdapter == null) {
            resultAdapter = new SentenceAdapter(this, results);
            resultAdapter.setHighlightEnabled(true);
        }
        lvSentence.setAdapter(resultAdapter);
        lvSentence.setOnTouchListener(new HideKeyboardTouchListener(this));
        com.google.android.gms.analytics.p tracker = LkApplication.instance.getTracker();
        tracker.a("GA_SCREEN_SEARCH");
        tracker.a(new com.google.android.gms.analytics.l().a());
        loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search view is created here, so every other use of searchView depends on the menu
        // having been built. The first hint names meaning search.
        searchView = new SearchView(b().b());
        searchView.setQueryHint(getString(R.string.search_by_hint_text, getString(R.string.search_option_mean)));
        searchView.setOnQueryTextListener(this);
        AutoCompleteTextView searchAutoCompleteTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        searchAutoCompleteTextView.setHintTextColor(getResources().getColor(R.color.color_hint));
        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(this.getComponentName());
        // A missing searchable info is only logged and is still passed to the view.
        if (searchableInfo == null) {
            Log.wtf("learnapp", "failed to get searchable info");
        }
        searchView.setSearchableInfo(searchableInfo);
        MenuItem item = menu.add(Menu.NONE, 1, 1, "Search");
        as.a(item.setIcon(R.drawable.abc_ic_search_api_mtrl_alpha), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        as.a(item, searchView);
        // The item is looked up again by the id 1 given above, so the expand listener and as.b
        // apply to this search item.
        MenuItem toggleSearch = menu.findItem(1);
        as.a(toggleSearch, new SearchViewExpandListener(this));
        as.b(toggleSearch);
        return true;
    }
}
