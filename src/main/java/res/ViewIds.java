/*
 * Copies generated view ids into Java constants under short names; each value is the generated id,
 * not a new one.
 */
package res;

import com.evlario.sen.R;

/** View ids that the fixture data bindings look up. */
public final class ViewIds {
    /**
     * The short name tab_layout resolves to the fixture_tab_layout resource.
     */
    public static final int tab_layout = R.id.fixture_tab_layout;
    public static final int title_text = R.id.title_text;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int action_icon = R.id.action_icon;
    public static final int action_button = R.id.action_button;
    public static final int card_one = R.id.card_one;
    public static final int divider = R.id.divider;
    public static final int card_two = R.id.card_two;
    public static final int market_list = R.id.market_list;
    public static final int background = R.id.background;
    public static final int empty_image = R.id.empty_image;
    public static final int odds_empty = R.id.odds_empty;

    /**
     * The private constructor keeps the constant holder from being instantiated elsewhere.
     */
    private ViewIds() {
    }
}
