/*
 * List adapter that shows media tracks as rows, each with a radio button, and keeps a single
 * selected index. Clicking a row stores that row's position and redraws the list so that only that
 * row is checked. getSelectedTrack returns the track at that index, or null when the index is out
 * of range. A row whose track has no name gets a label taken from its subtype, its language or its
 * position.
 */
package io;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cast.LayoutIds;
import cast.StringIds;
import cast.ViewIds;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.common.internal.Preconditions;

public final class TrackListAdapter extends ArrayAdapter implements View.OnClickListener {
    public final Context context;
    /**
     * Any value outside 0 to count-1, such as -1, means no track is selected.
     */
    public int selectedIndex;

    public TrackListAdapter(Context context, List tracks, int numCheckedOnInit) {
        // A null track list is replaced by an empty list, so getCount is 0 and getSelectedTrack
        // returns null.
        super(context, LayoutIds.trackItem, tracks == null ? new ArrayList() : tracks);
        this.context = context;
        this.selectedIndex = numCheckedOnInit;
    }

    public final MediaTrack getSelectedTrack() {
        if (this.selectedIndex < 0 || this.selectedIndex >= getCount()) {
            return null;
        }
        return (MediaTrack) getItem(this.selectedIndex);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TrackViewHolder holder;
        // Rows are inflated once and then reused, with the holder kept as the row view's tag.
        if (convertView == null) {
            convertView = Preconditions.checkNotNull((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.trackItem, parent, false);
            holder = new TrackViewHolder(this, (TextView) convertView.findViewById(ViewIds.trackName), (RadioButton) convertView.findViewById(ViewIds.trackRadio), null);
            convertView.setTag(holder);
        } else {
            holder = Preconditions.checkNotNull((TrackViewHolder) convertView.getTag());
        }
        // The radio button's tag records the row position, so onClick can recover it even from a
        // recycled view.
        holder.radioButton.setTag(position);
        holder.radioButton.setChecked(this.selectedIndex == position);
        convertView.setOnClickListener(this);
        MediaTrack track = Preconditions.checkNotNull((MediaTrack) getItem(position));
        String name = track.getName();
        Locale language = track.getLanguageLocale();
        // Naming fallback: subtype 2 uses the closedCaptions string. Otherwise the locale's
        // display language is used. If there is no language, or its name is empty, the label is
        // the trackNumber string with a 1-based position, so position 0 shows 1.
        if (TextUtils.isEmpty(name)) {
            if (track.getSubtype() == 2) {
                name = context.getString(StringIds.closedCaptions);
            } else if (language != null) {
                name = language.getDisplayLanguage();
                if (TextUtils.isEmpty(name)) {
                    name = context.getString(StringIds.trackNumber, new Object[]{Integer.valueOf(position + 1)});
                }
            } else {
                name = context.getString(StringIds.trackNumber, new Object[]{Integer.valueOf(position + 1)});
            }
        }
        holder.textView.setText(name);
        return convertView;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is the row, whose tag is the holder. The position comes from the radio
        // tag that getView set.
        this.selectedIndex = (Integer) Preconditions.checkNotNull(Preconditions.checkNotNull((TrackViewHolder) v.getTag()).radioButton.getTag());
        // The redraw unchecks the previously selected row, because getView checks only the row
        // that matches selectedIndex.
        notifyDataSetChanged();
    }
}
