/*
 * Holds the colour resource ids of the fixture round tabs: the selected indicator and the selected
 * and unselected text.
 */
package app.resources.strings;

import com.evlario.sen.R;

/** Colours of the fixture round tabs. */
public final class TabColorIds {
    public static final int SELECTED_TAB_COLOR = R.color.fixture_tab_indicator;
    public static final int TEXT_SELECTED = R.color.fixture_tab_text_selected;
    public static final int TEXT_UNSELECTED = R.color.fixture_tab_text;

    private TabColorIds() {
    }
}
