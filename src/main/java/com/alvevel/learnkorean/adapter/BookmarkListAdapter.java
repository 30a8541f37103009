/*
 * Feeds an expandable list of bookmarked items grouped by category. Callers fill it through
 * addCategory, which appends to two parallel lists: group i is categories[i] and its children are
 * itemsByCategory[i]. Each bound child row gets fresh listeners for bookmark, play, note, row
 * click and long click, and the bookmark listener edits these lists directly. notifyDataSetChanged
 * also shows or hides the activity's empty view depending on whether any category remains.
 */
package com.alvevel.learnkorean.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvevel.learnkorean.BookMarkActivity;
import com.alvevel.learnkorean.util.AdapterHelper;
import com.alvevel.learnkorean.util.Logger;
import com.alvevel.learnkorean.model.Category;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkListAdapter extends BaseExpandableListAdapter implements View.OnLongClickListener {
    /**
     * Index-aligned with itemsByCategory; every add or remove must touch both lists at the same
     * index.
     */
    public final List<Category> categories = new ArrayList<>();

    public final List<List<Item>> itemsByCategory = new ArrayList<>();
    public boolean expanded;
    final LayoutInflater inflater;
    AdapterHelper helper = new BookmarkListHelper(this);
    String prefix = "";
    BookMarkActivity activity;

    public BookmarkListAdapter(BookMarkActivity activity) {
        super();
        this.activity = activity;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefix = activity.getString(R.string.slide_menu_select_prefix);
    }


    /**
     * Inflates a group row and caches its title and icon views in a GroupViewHolder tag, which
     * getGroupView reads back when the row is recycled.
     */
    protected View createGroupView() {
        final GroupViewHolder holder = new GroupViewHolder();

        View view = inflater.inflate(R.layout.single_list_in_boomark_item, null);
        holder.tvTitle = (TextView) view.findViewById(R.id.list_item_title);
        holder.imgCategory = (ImageView) view.findViewById(R.id.imgCategory);

        view.setTag(holder);

        return view;
    }


    public Category getCategory(int groupPosition) {
        Logger.info("alvevel", "<<< get group  p=%d ", groupPosition);
        return categories.get(groupPosition);
    }


    public Item getItem(int groupPosition, int childPosition) {
        Logger.debug("alvevel", "<<<--- get child p=%d c=%d", groupPosition, childPosition);
        return itemsByCategory.get(groupPosition).get(childPosition);
    }

    /**
     * The items list is stored by reference, so removals made by the bookmark listener also change
     * the caller's list.
     */
    public void addCategory(Category category, List<Item> items) {
        categories.add(category);
        itemsByCategory.add(items);
    }

    /**
     * Inflates the sentence row layout and caches its views in a ChildViewHolder; the word and
     * pronunciation fields map to the tvHiragana and tvRomaji ids.
     */
    protected View createChildView() {
        View layout = inflater.inflate(R.layout.item_sentence, null);

        ChildViewHolder holder = new ChildViewHolder();

        holder.tvOrder = (TextView) layout.findViewById(R.id.tvOrder);
        holder.tvWord = (TextView) layout.findViewById(R.id.tvHiragana);
        holder.tvPronunciation = (TextView) layout.findViewById(R.id.tvRomaji);
        holder.tvMean = (TextView) layout.findViewById(R.id.tvMean);
        holder.btPlay = (ImageButton) layout.findViewById(R.id.btPlay);
        holder.btBookmark = (ImageButton) layout.findViewById(R.id.btBookmark);
        holder.btNote = (ImageButton) layout.findViewById(R.id.btNote);
        layout.setTag(holder);

        return layout;
    }

    /**
     * Clearing selected re-hides word, pronunciation and meaning wherever the activity's show
     * flags are off, then the refresh redraws the rows.
     */
    public void clearSelection() {
        for (List<Item> items : itemsByCategory) {
            for (Item i : items) {
                i.selected = false;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getItem(groupPosition, childPosition);
    }

    /**
     * Child ids are just positions within the group, consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds one item to a row, reusing convertView when given. Because rows are recycled, every
     * visibility, icon and listener is set on each call rather than only when the row is created.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Logger.verbose("alvevel", "<<<---- get child view p=%d c=%d", groupPosition, childPosition);

        if (convertView == null) {
            convertView = createChildView();
        }

        Item item = itemsByCategory.get(groupPosition).get(childPosition);

        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        // Display order is one-based: child position 0 shows "1".
        holder.tvOrder.setText("" + (childPosition + 1));
        holder.btPlay.setTag(item);
        holder.btPlay.setOnLongClickListener(this);
        holder.tvWord.setText(item.word);
        // A field is hidden only when its activity toggle is off and the item is not selected; for
        // example, showWord false with selected true still shows the word. INVISIBLE keeps the
        // field's space in the row.
        if (!activity.showWord && !item.selected) {
            holder.tvWord.setVisibility(View.INVISIBLE);
        } else {
            holder.tvWord.setVisibility(View.VISIBLE);
        }
        if (!activity.showMean && !item.selected) {
            holder.tvMean.setVisibility(View.INVISIBLE);
        } else {
            holder.tvMean.setVisibility(View.VISIBLE);
        }

        holder.tvPronunciation.setText(item.pronunciation);
        if (!activity.showPronunciation && !item.selected) {
            holder.tvPronunciation.setVisibility(View.INVISIBLE);
        } else {
            holder.tvPronunciation.setVisibility(View.VISIBLE);
        }
        holder.tvMean.setText(item.getLocalizedMeaning(activity.languageCode));
        if (TextUtils.isEmpty(item.audio)) {
            holder.btPlay.setImageResource(R.drawable.ic_sound_google);
        } else {
            holder.btPlay.setVisibility(View.VISIBLE);
            holder.btPlay.setImageResource(R.drawable.ic_sound);
        }

        if (TextUtils.isEmpty(item.note)) {
            holder.btNote.setImageResource(R.drawable.ic_compose);
        } else {
            holder.btNote.setImageResource(R.drawable.ic_compose_on);
        }

        // In this list a bookmarked item shows a clear icon, since tapping it removes the bookmark
        // and the row.
        if (!item.isBookmark) {
            holder.btBookmark.setImageResource(R.drawable.ic_favourite);
        } else {
            holder.btBookmark.setImageResource(R.drawable.ic_clear_white_36dp);
        }

        // groupPosition goes to the bookmark listener so it can find and prune this item's
        // category list.
        holder.btBookmark.setOnClickListener(new BookmarkItemClickListener(this, item, holder, groupPosition));
        holder.btPlay.setOnClickListener(new BookmarkPlayListener(this, item));
        convertView.setOnClickListener(new BookmarkRowClickListener(this, item, holder));
        holder.btNote.setOnClickListener(new BookmarkNoteListener(this, item));
        convertView.setOnLongClickListener(new BookmarkRowLongClickListener(this, item));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return itemsByCategory.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCategory(groupPosition);
    }

    @Override
    public int getGroupCount() {
        int r = categories.size();
        Logger.info("alvevel", "<< get group count %d", r);
        return r;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Logger.verbose("alvevel", "<<get group view p=%d ", groupPosition);
        if (convertView == null) {
            convertView = createGroupView();
        }

        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();

        // Example: a category with id 3 uses iconIds[2], the third icon; the long id is cast to
        // int for indexing.
        Category category = categories.get(groupPosition);

        // Category ids start at 1
        holder.imgCategory.setImageResource(CategoryAdapter.iconIds[(int) (category.getId() - 1)]);
        holder.tvTitle.setText(category.getLocalizedName(activity.languageCode));
        return convertView;
    }

    /**
     * Ids are positions, which shift when groups or items are removed, so they are not declared
     * stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Refreshes views, then shows the activity's empty view when no category is left, as happens
     * after the last bookmark of the last group is removed.
     */
    @Override
    public void notifyDataSetChanged() {
        Logger.verbose("alvevel", "<<<notify data change");
        super.notifyDataSetChanged();
        if (activity instanceof BookMarkActivity) {
            if (categories.isEmpty()) {
                activity.setEmptyVisibility(View.VISIBLE);
            } else {
                activity.setEmptyVisibility(View.GONE);
            }
        }
    }

    /**
     * Long press on the play button, which carries its Item as the tag set in getChildView, speaks
     * the word; returning false leaves the event unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        Item item = (Item) v.getTag();
        activity.speakWord(item);
        return false;
    }


}
