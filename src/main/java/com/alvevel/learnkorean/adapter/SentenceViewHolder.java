package com.alvevel.learnkorean.adapter;

import android.widget.TextView;

/**
 * The views of a phrase row, with the category line that the search screen shows.
 */
class SentenceViewHolder extends ChildViewHolder {
    TextView tvLesson;
}
