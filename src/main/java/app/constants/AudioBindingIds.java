package app.constants;

import com.evlario.sen.R;

/** Id of the location warning included in the playlist up next layout. */
public final class AudioBindingIds {
    public static final int warningInclude = R.id.warningInclude;

    private AudioBindingIds() {
    }
}
