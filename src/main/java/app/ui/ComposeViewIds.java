package app.ui;

import com.evlario.sen.R;

/** View ids of the base UI module's layouts (warning card, sponsored button). */
public final class ComposeViewIds {
    public static final int cardText = R.id.cardText;
    public static final int cardButton = R.id.cardButton;
    public static final int text = R.id.text;
    public static final int image = R.id.image;
    public static final int extraView = R.id.extraView;
    public static final int textIcon = R.id.textIcon;
}
