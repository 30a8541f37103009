package com.alvevel.learnkorean.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a drawer row.
 */
class CategoryViewHolder {
    TextView tvCategoryName;
    TextView tvCategoryId;
    ImageView imgIcon;
}
