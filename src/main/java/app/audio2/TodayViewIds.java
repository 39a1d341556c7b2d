package app.audio2;

import com.evlario.sen.R;

/** View ids of the Today item card (app.today.binding.ItemCardBinding). */
public final class TodayViewIds {
    public static final int cardView = R.id.cardView;
    public static final int imageView = R.id.imageView;
    public static final int titleView = R.id.titleView;

    private TodayViewIds() {
    }
}
