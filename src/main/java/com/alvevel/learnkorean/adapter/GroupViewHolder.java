package com.alvevel.learnkorean.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a category group row on the bookmarks screen.
 */
class GroupViewHolder {
    TextView tvTitle;
    ImageView imgCategory;
}
