package cast;

import com.evlario.sen.R;

/** Views of the cast track chooser row (the Cast framework's cast_tracks_chooser_dialog_row_layout). */
public final class ViewIds {
    public static final int trackName = R.id.text;
    public static final int trackRadio = R.id.radio;

    private ViewIds() {
    }
}
