/*
 * Runs the category drawer. It loads every Category row into a CategoryAdapter and keeps the
 * selected position across recreation (saved state) and across launches (AppInitializer).
 * Selections are reported to the host through BroadcastListener. The order of steps matters:
 * onCreate restores the position, onCreateView builds the list, and onActivityCreated builds the
 * adapter and applies the selection. The host must call setUp before onActivityCreated when it is
 * not MainActivity, because that branch uses drawerLayout directly.
 */
package com.alvevel.learnkorean;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ai;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.activeandroid.query.Select;
import com.alvevel.learnkorean.adapter.CategoryAdapter;
import com.alvevel.learnkorean.util.AppInitializer;
import com.alvevel.learnkorean.model.Category;
import com.alvevel.learnspeak.japanese.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {
    /**
     * Read from the navigation_drawer_learned preference. When it is false and no saved state was
     * restored, setUp calls drawerLayout.h on the container.
     */
    boolean userLearnedDrawer;
    android.support.v7.app.g drawerToggle;
    private CategoryAdapter drawerAdapter;
    private BroadcastListener callbacks;
    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private View fragmentContainerView;
    /**
     * Index into the adapter's list. It defaults to 0 and is reset to 0 in onActivityCreated when
     * it points past the end.
     */
    private int currentSelectedPosition = 0;
    private boolean fromSavedInstanceState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        List<Category> categories = new ArrayList<Category>();
        List<Category> tempList = new Select().from(Category.class).execute();
        // Handles a stored position left over from a longer category list. For example, position 7
        // with five categories becomes 0. With no categories, size minus one is -1, so any
        // position resets to 0.
        if (currentSelectedPosition > tempList.size() - 1) currentSelectedPosition = 0;
        categories.addAll(tempList);
        drawerAdapter = new CategoryAdapter((BaseActivity) getActivity(), categories);
        // MainActivity hosts receive the categories and an immediate selection. Other hosts get a
        // "Bookmark" entry inserted at index 0 of the adapter's copy only, so each adapter index
        // is one higher than the matching tempList index.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showCategories(tempList, currentSelectedPosition);
            selectItem(currentSelectedPosition);
        } else {
            Category category = new Category();
            category.name = "Bookmark";
            categories.add(0, category);
            drawerLayout.h(fragmentContainerView);
        }
        drawerListView.setAdapter(drawerAdapter);
        drawerListView.setItemChecked(currentSelectedPosition, true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a clearer message when the host does not implement
            // BroadcastListener.
            callbacks = (BroadcastListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.a(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);

        // Saved state takes priority over the persisted value. onDetach writes that persisted
        // value, and only for MainActivity hosts.
        if (savedInstanceState != null) {
            currentSelectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            fromSavedInstanceState = true;
        } else {
            currentSelectedPosition = AppInitializer.getInt("selected_navigation_drawer_position", 0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // drawerLayout is null until setUp runs, so nothing is inflated before then.
        if (drawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);
            setupActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));
        return drawerListView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only MainActivity hosts persist the position, so the Bookmark-shifted indices from other
        // hosts never reach the stored value.
        if (getActivity() instanceof MainActivity)
            AppInitializer.putInt("selected_navigation_drawer_position", currentSelectedPosition);
        // With callbacks cleared, selectItem stops notifying the host after detach.
        callbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If drawerToggle.a reports the item as consumed, the event never reaches the superclass.
        if (drawerToggle.a(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", currentSelectedPosition);
    }

    /**
     * Updates each part of the selection state that exists so far (list check mark, drawerLayout.i
     * on the container, adapter position), then notifies the host. The null checks let this run
     * before onCreateView or setUp.
     */
    final void selectItem(int position) {
        currentSelectedPosition = position;
        if (drawerListView != null) {
            drawerListView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.i(fragmentContainerView);
        }
        if (drawerAdapter != null) {
            drawerAdapter.selectedPosition = position;
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(fragmentContainerView.getWindowToken(), 0);
    }

    private void setupActionBar() {
        android.support.v7.app.a_2 actionBar = getSupportActionBar();
        actionBar.c(true);
        actionBar.b(0);
        actionBar.a(R.string.app_name);
    }

    private android.support.v7.app.a_2 getSupportActionBar() {
        return ((ai) getActivity()).b();
    }

    /**
     * Unlike selectItem, this changes only the adapter and the stored position and does not notify
     * the host. It does nothing until onActivityCreated has built the adapter.
     */
    public void setSelectedPosition(int position) {
        if (drawerAdapter != null) {
            drawerAdapter.selectedPosition = position;
            currentSelectedPosition = position;
            drawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records the container view and the layout, builds the DrawerToggle and installs it as the
     * drawer listener. The sync runnable is posted to the layout's queue, so it runs after this
     * call returns.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerLayout.a(R.drawable.drawer_shadow, Gravity.START);
        android.support.v7.app.a_2 actionBar = getSupportActionBar();
        actionBar.b(true);
        actionBar.e(true);
        drawerToggle = new DrawerToggle(this, getActivity(), this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Applies only on a fresh start where the learned flag is still false.
        if (!userLearnedDrawer && !fromSavedInstanceState)
            this.drawerLayout.h(fragmentContainerView);
        this.drawerLayout.post(new DrawerSyncRunnable(this));
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp instead of throwing.
        return drawerLayout != null && drawerLayout.j(fragmentContainerView);
    }

    /**
     * There is no null check here, unlike isDrawerOpen, so drawerLayout must already be set.
     */
    public void closeDrawer() {
        drawerLayout.i(fragmentContainerView);
    }

}
