/*
 * Holds the generated view ids of the fixtures screens in one constant class: the pager page's
 * recycler and tab title, the date header, the ad row, the match card, the news row and a set of
 * numbered views and texts.
 */
package app.resources.strings;

import com.evlario.sen.R;

/** View ids of the fixtures list rows and pager pages. */
public final class ResultsIds {
    public static final int RECYCLER = R.id.fixture_recycler;
    public static final int TAB_TITLE = R.id.fixture_tab_title;
    public static final int TXT_DATE = R.id.fixture_date;
    public static final int adView = R.id.fixture_ad_view;
    public static final int card = R.id.fixture_card;
    /**
     * The generic names map to team sides: image, primaryLabel and secondaryLabel are the home
     * image, name and odds, and secondaryImage, tertiaryLabel and quaternaryLabel the away ones.
     */
    public static final int image = R.id.fixture_home_image;
    public static final int primaryLabel = R.id.fixture_home_name;
    public static final int secondaryLabel = R.id.fixture_home_odds;
    public static final int secondaryImage = R.id.fixture_away_image;
    public static final int tertiaryLabel = R.id.fixture_away_name;
    public static final int quaternaryLabel = R.id.fixture_away_odds;
    /**
     * titleText holds the kick-off time id and subtitleText the venue id.
     */
    public static final int titleText = R.id.fixture_time;
    public static final int subtitleText = R.id.fixture_venue;
    public static final int news_container = R.id.fixture_news_container;
    public static final int news_image = R.id.fixture_news_image;
    public static final int news_play_icon = R.id.fixture_news_play_icon;
    public static final int news_title = R.id.fixture_news_title;
    public static final int news_subtitle = R.id.fixture_news_subtitle;
    /**
     * These numbered constants keep the same names as their resource ids.
     */
    public static final int firstView = R.id.firstView;
    public static final int secondView = R.id.secondView;
    public static final int thirdView = R.id.thirdView;
    public static final int firstText = R.id.firstText;
    public static final int secondText = R.id.secondText;
    public static final int thirdText = R.id.thirdText;
    public static final int fourthText = R.id.fourthText;
    public static final int fifthText = R.id.fifthText;
    public static final int sixthText = R.id.sixthText;

    private ResultsIds() {
    }
}
