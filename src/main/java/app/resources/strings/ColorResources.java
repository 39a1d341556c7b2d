package app.resources.strings;

import com.evlario.sen.R;

/** Colours that a changed fixture odds value fades between. */
public final class ColorResources {
    public static final int startColor = R.color.fixture_odds_changed;
    public static final int endColor = R.color.fixture_odds;

    private ColorResources() {
    }
}
