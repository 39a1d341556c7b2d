package app.constants;

import com.evlario.sen.R;

/** View ids of the audio feedback and location warning layouts that their bindings map. */
public final class LayoutViewIds {
    public static final int actionButton = R.id.actionButton;
    public static final int messageText = R.id.messageText;
    public static final int primaryButton = R.id.primaryButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int titleText = R.id.titleText;

    private LayoutViewIds() {
    }
}
