package app.resources.strings;

import com.evlario.sen.R;

/** Colours of the fixture date headers. */
public final class ColorIds {
    public static final int EMPHASIS = R.color.fixture_date_emphasis;
    public static final int DEFAULT = R.color.fixture_date_default;

    private ColorIds() {
    }
}
