/*
 * Array adapter that shows categories with a name, an id label and an icon, highlighting the row
 * at selectedPosition. The icon is chosen from iconIds by list position, shifted by one on the
 * test screen, and a bookmark icon is the fallback for positions outside the table.
 */
package com.alvevel.learnkorean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvevel.learnkorean.BaseActivity;
import com.alvevel.learnkorean.TestActivity;
import com.alvevel.learnkorean.model.Category;
import com.alvevel.learnspeak.japanese.R;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<Category> {


    /**
     * Eighteen icons in category order; index 0 is the first category, matching the id-minus-one
     * lookup in BookmarkListAdapter.
     */
    public static final int[] iconIds = {R.drawable.ic_1_greeting,
            R.drawable.ic_2_common,
            R.drawable.ic_3_number,
            R.drawable.ic_4_time_and_date,
            R.drawable.ic_5_place,
            R.drawable.ic_6_tran_sport,
            R.drawable.ic_7_accommodation,
            R.drawable.ic_8_eat,
            R.drawable.ic_9_shopping,
            R.drawable.ic_10_color,
            R.drawable.ic_11_city,
            R.drawable.ic_12_country,
            R.drawable.ic_13_tourist,
            R.drawable.ic_14_family,
            R.drawable.ic_15_dating,
            R.drawable.ic_16_emergency,
            R.drawable.ic_17_feeling_sick,
            R.drawable.ic_18_tongue_twisters
    };
    public boolean selected = false;
    /**
     * -1 matches no position, so no row is highlighted until a caller sets it.
     */
    public int selectedPosition = -1;
    String prefix = "";
    private List<Category> categoryList;
    private LayoutInflater inflater;

    private BaseActivity activity;

    public CategoryAdapter(BaseActivity activity, List<Category> objects) {
        super(activity, -1, objects);
        this.activity = activity;
        // prefix is empty, so the id label shows only the numeric id, for example "7".
        prefix = "";
        categoryList = objects;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;

        Category category = categoryList.get(position);

        // A new row looks up its views once and stores them in its tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_select_category_item, null);
            holder = new CategoryViewHolder();
            holder.tvCategoryName = (TextView) convertView.findViewById(R.id.tvCategoryName);
            holder.tvCategoryId = (TextView) convertView.findViewById(R.id.tvCategoryId);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgView);

            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.tvCategoryId.setText(prefix + category.getId());

        holder.tvCategoryName.setText(category.getLocalizedName(activity.languageCode));
        if (activity instanceof TestActivity) {
            // In the test screen the first entry has no category icon, so icons shift by one
            if ((position) > 0 && position - 1 < iconIds.length) {
                // Example: position 0 gets the bookmark icon, position 5 gets iconIds[4], and
                // position 19 fails the bound check (18 is not below 18) and falls back.
                holder.imgIcon.setImageResource(iconIds[position - 1]);
            } else {
                holder.imgIcon.setImageResource(R.drawable.ic_bookmark_outline_white_48dp);
            }

        } else {
            // Outside the test screen positions map directly: 0 to 17 index iconIds, and anything
            // from 18 on falls back to the bookmark icon.
            if (position < iconIds.length && position >= 0) {
                holder.imgIcon.setImageResource(iconIds[position]);
            } else {
                holder.imgIcon.setImageResource(R.drawable.ic_bookmark_outline_white_48dp);
            }
        }


        // The background is set in both branches because a recycled row may still carry the
        // highlight from another position.
        if (selectedPosition == position) {

            convertView.setBackgroundResource(R.color.color_menu_line);

        } else {
            convertView.setBackgroundResource(android.R.color.transparent);
        }
        return convertView;
    }
}
