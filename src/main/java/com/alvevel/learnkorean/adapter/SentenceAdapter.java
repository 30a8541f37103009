/*
 * Array adapter for sentence rows whose look depends on the hosting activity. getView binds word,
 * pronunciation and meaning, with visibility driven by the activity's toggles and the item's
 * selected flag. It sets the play, bookmark and note icons, optionally tints the word or meaning
 * per highlightMode, and attaches per-row listeners. A long press on play speaks the item when
 * voice is available and otherwise opens the bookmark dialog with the search helper.
 */
package com.alvevel.learnkorean.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alvevel.learnkorean.BaseActivity;
import com.alvevel.learnkorean.MainActivity;
import com.alvevel.learnkorean.SearchActivity;
import com.alvevel.learnkorean.util.AdapterHelper;
import com.alvevel.learnkorean.util.BookmarkDialogs;
import com.alvevel.learnkorean.util.ItemActions;
import com.alvevel.learnkorean.model.Item;
import com.alvevel.learnspeak.japanese.R;

import java.util.List;

public class SentenceAdapter extends ArrayAdapter<Item> implements View.OnLongClickListener {

    public boolean showWords = false;
    public boolean lessonVisible;
    String topicLabel = "Topic:";
    boolean highlightEnabled = false;
    AdapterHelper searchHelper = new MainListHelper(this);
    BaseActivity activity;
    private LayoutInflater inflater;
    private List<Item> items;
    private int highlightMode;

    public SentenceAdapter(BaseActivity activity, List<Item> items) {
        super(activity, -1, items);

        this.activity = activity;
        // topicLabel is reset to empty, so search rows show just the category name as the lesson
        // text.
        topicLabel = "";
        this.items = items;
        inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        lessonVisible = true;
    }

    /**
     * Chooses which text is tinted once highlighting is enabled: 3 marks the meaning, 2 marks the
     * word, and any other value marks nothing.
     */
    public void setHighlightMode(int mode) {
        this.highlightMode = mode;
    }

    protected void openItem(Item item) {
        ItemActions.openItem(item, activity);
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SentenceViewHolder holder = null;

        Item item = items.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sentence, null);
            holder = new SentenceViewHolder();
            holder.tvOrder = (TextView) convertView.findViewById(R.id.tvOrder);
            holder.tvLesson = (TextView) convertView.findViewById(R.id.tvLesson);

            holder.tvWord = (TextView) convertView.findViewById(R.id.tvHiragana);
            holder.tvPronunciation = (TextView) convertView.findViewById(R.id.tvRomaji);
            holder.tvMean = (TextView) convertView.findViewById(R.id.tvMean);
            holder.btPlay = (ImageButton) convertView.findViewById(R.id.btPlay);
            holder.btBookmark = (ImageButton) convertView.findViewById(R.id.btBookmark);
            holder.btNote = (ImageButton) convertView.findViewById(R.id.btNote);
            convertView.setTag(holder);
        } else {
            holder = (SentenceViewHolder) convertView.getTag();
        }

        // One-based order label: position 0 shows "1".
        holder.tvOrder.setText("" + (position + 1));

        holder.btPlay.setTag(item);
        holder.btPlay.setOnLongClickListener(this);

        holder.tvWord.setText(item.word);

        // Only search results show the lesson line, labelled with the item's category name in the
        // activity's language.
        if (activity instanceof SearchActivity) {
            holder.tvLesson.setVisibility(View.VISIBLE);
            holder.tvLesson.setText(topicLabel + item.category.getLocalizedName(activity.languageCode));
        }


        // The word and meaning toggles apply only on MainActivity; elsewhere those fields keep
        // whatever visibility the row already had.
        if (activity instanceof MainActivity) {
            if (!((MainActivity) activity).showWord && !item.selected) {
                holder.tvWord.setVisibility(View.INVISIBLE);
            } else {
                holder.tvWord.setVisibility(View.VISIBLE);
            }
            if (!((MainActivity) activity).showMean && !item.selected) {
                holder.tvMean.setVisibility(View.INVISIBLE);
            } else {
                holder.tvMean.setVisibility(View.VISIBLE);
            }
        }

        holder.tvMean.setText(item.getLocalizedMeaning(activity.languageCode));

        holder.tvPronunciation.setText(item.pronunciation);
        // Pronunciation uses the toggle on BaseActivity, so it applies in every activity; selected
        // items always show it.
        if (!activity.showPronunciation && !item.selected) {
            holder.tvPronunciation.setVisibility(View.INVISIBLE);
        } else {
            holder.tvPronunciation.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.audio)) {
            holder.btPlay.setImageResource(R.drawable.ic_sound_google);
        } else {
            holder.btPlay.setImageResource(R.drawable.ic_sound);
        }

        // Bookmarked rows get the note-coloured background and the filled icon;
        // SentenceBookmarkListener applies the same pair when toggled.
        if (!item.isBookmark) {
            holder.btBookmark.setImageResource(R.drawable.ic_favourite);
            convertView.setBackgroundResource(R.color.color_white);
        } else {
            holder.btBookmark.setImageResource(R.drawable.ic_favourite_on);
            convertView.setBackgroundResource(R.color.color_note);
        }

        if (TextUtils.isEmpty(item.note)) {
            holder.btNote.setImageResource(R.drawable.ic_compose);
        } else {
            holder.btNote.setImageResource(R.drawable.ic_compose_on);
        }

        // Listeners are rebuilt on each bind so they capture this position's item, not the one the
        // recycled row showed before.
        holder.btBookmark.setOnClickListener(new SentenceBookmarkListener(this, item, holder, convertView));
        holder.btPlay.setOnClickListener(new SentencePlayListener(this, item));

        // Both backgrounds are cleared first so a recycled row does not keep a highlight when
        // highlighting is off or the mode has changed.
        holder.tvWord.setBackgroundResource(android.R.color.transparent);
        holder.tvMean.setBackgroundResource(android.R.color.transparent);
        if (highlightEnabled) {
            switch (highlightMode) {
                case 3:
                    holder.tvMean.setBackgroundResource(R.color.color_mark1);
                    break;
                case 2:
                    holder.tvWord.setBackgroundResource(R.color.color_mark);
                    break;
            }
        }
        holder.btNote.setOnClickListener(new SentenceNoteListener(this, item));
        convertView.setOnClickListener(new SentenceRowClickListener(this, item, holder));
        convertView.setOnLongClickListener(new SentenceRowLongClickListener(this, item));
        return convertView;
    }


    /**
     * Long press on the play button: the item comes from the tag set in getView, and returning
     * true consumes the event.
     */
    @Override
    public boolean onLongClick(View v) {
        Item item = (Item) v.getTag();

        if (activity.isVoiceAvailable()) {
            activity.speakWord(item);
        } else {
            // Without voice the bookmark dialog opens instead, using the MainListHelper built for
            // this adapter.
            BookmarkDialogs.show(activity, item, searchHelper);
        }
        return true;
    }

}
