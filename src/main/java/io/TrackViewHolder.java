/*
 * Holds a track row's text view and radio button, so TrackListAdapter can reuse inflated rows
 * without looking up the views again.
 */
package io;

import android.widget.RadioButton;
import android.widget.TextView;

public final class TrackViewHolder {
    public final RadioButton radioButton;
    public final TextView textView;

    public TrackViewHolder(TrackListAdapter trackListAdapter, TextView textView, RadioButton radioButton, TrackViewHolderMarker marker) {
        this.textView = textView;
        this.radioButton = radioButton;
    }
}
