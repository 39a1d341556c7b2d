/*
 * Each constant copies the R.id value of the same name, so binding classes can refer to view ids
 * through one holder; the private constructor keeps the class from being instantiated.
 */
package app.constants;

import com.evlario.sen.R;

/** View ids that the app.podcast.databinding classes map (active audio sheet, playlist up next). */
public final class ViewIds {
    /**
     * A layout id that is renamed or removed stops this class from compiling until the matching
     * constant here is changed too.
     */
    public static final int adView = R.id.adView;
    public static final int cardView = R.id.cardView;
    public static final int composeView = R.id.composeView;
    public static final int controlsLayout = R.id.controlsLayout;
    public static final int footerLayout = R.id.footerLayout;
    public static final int imageView = R.id.imageView;
    public static final int infoLayout = R.id.infoLayout;
    public static final int negativeButton = R.id.negativeButton;
    public static final int playButton = R.id.playButton;
    public static final int playlistUpNextView = R.id.playlistUpNextView;
    public static final int positiveButton = R.id.positiveButton;
    public static final int scrollView = R.id.scrollView;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int titleView = R.id.titleView;

    private ViewIds() {
    }
}
