/*
 * Dialog button handler that cancels the dialog held by a TrackChooserDialog and then clears that
 * reference.
 */
package io;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final TrackChooserDialog dialog;

    public CancelDialogListener(TrackChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The null check makes any click after the reference is cleared do nothing.
        if (TrackChooserDialog.getDialog(this.dialog) != null) {
            TrackChooserDialog.getDialog(this.dialog).cancel();
            TrackChooserDialog.setDialog(this.dialog, null);
        }
    }
}
