package app.resources.misc;

import com.evlario.sen.R;

/** View ids of the promo card layout (view_promo), as CardFrameItemBinding maps them. */
public final class ViewIds {
    public static final int imageCard = R.id.imageCard;
    public static final int actionButton = R.id.actionButton;
    public static final int textCard = R.id.textCard;
    public static final int thumbnailImage = R.id.thumbnailImage;
    public static final int detailText = R.id.detailText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
}
