/*
 * Static int drawable references: two fixed literal values and one read from R.drawable.
 */
package app.ui.ids;

public final class DrawableIds {
    public final static int defaultIconRes = 2131231413;
    public final static int emptyIconRes = 2131231439;
    public final static int videoIcRes = com.evlario.sen.R.drawable.fixture_ic_video_play;
}
