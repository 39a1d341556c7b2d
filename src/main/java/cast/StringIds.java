package cast;

import com.evlario.sen.R;

/** Strings of the cast track chooser that io.TrackListAdapter shows (the Cast framework's own). */
public final class StringIds {
    public static final int closedCaptions = R.string.cast_tracks_chooser_dialog_closed_captions;
    public static final int trackNumber = R.string.cast_tracks_chooser_dialog_default_track_name;

    private StringIds() {
    }
}
