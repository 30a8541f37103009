package com.alvevel.learnkorean;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the search keyboard when the result list is touched; the touch goes on to the list.
 */
class HideKeyboardTouchListener implements View.OnTouchListener {
    final SearchActivity activity;

    HideKeyboardTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
