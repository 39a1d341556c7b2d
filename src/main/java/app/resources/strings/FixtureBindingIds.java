/*
 * Gathers the generated layout ids of the fixtures list rows, the round pager and tab, and the
 * fixture detail screen in one constant holder, so adapters inflate layouts by these constants.
 */
package app.resources.strings;

import com.evlario.sen.R;

/** Layouts of the fixtures screens. */
public final class FixtureBindingIds {
    public static final int FIXTURE_ITEM = R.layout.fixture_item;
    public static final int DATE_ITEM = R.layout.fixture_date_item;
    public static final int AD_ITEM = R.layout.fixture_ad_item;
    public static final int NEWS_ITEM = R.layout.fixture_news_item;
    public static final int PAGER_LAYOUT = R.layout.fixture_pager_page;
    public static final int TAB_VIEW_LAYOUT = R.layout.fixture_tab_view;
    public static final int fixtureDetailTabs = R.layout.fixture_detail_tabs;
    public static final int fixtureDetailOdds = R.layout.fixture_detail_odds;
    public static final int itemFixtureDetailMatch = R.layout.item_fixture_detail_match;

    /**
     * The private constructor keeps the class a pure holder of constants.
     */
    private FixtureBindingIds() {
    }
}
