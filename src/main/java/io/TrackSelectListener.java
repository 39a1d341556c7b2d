/*
 * Dialog button handler that passes both track adapters to TrackChooserDialog.selectTracks for its
 * dialog. The dialog and button arguments of onClick are not used.
 */
package io;

import android.content.DialogInterface;

public final class TrackSelectListener implements DialogInterface.OnClickListener {
    public final TrackListAdapter first;
    public final TrackListAdapter second;
    public final TrackChooserDialog session;

    public TrackSelectListener(TrackChooserDialog session, TrackListAdapter first, TrackListAdapter second) {
        this.session = session;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TrackChooserDialog.selectTracks(this.session, this.first, this.second);
    }
}
