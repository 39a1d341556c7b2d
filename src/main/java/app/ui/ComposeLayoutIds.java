package app.ui;

import com.evlario.sen.R;

/** Layouts of the base UI module: the Compose host, the sponsored button and the warning card. */
public final class ComposeLayoutIds {
    public static final int BASE_COMPOSE_FRAGMENT = R.layout.layout_base_compose_fragment;
    public static final int composeViewLayout = BASE_COMPOSE_FRAGMENT;
    public static final int VIEW_LOCATION_WARNING_ACTIVE_AUDIO = R.layout.view_location_warning_active_audio;
    public static final int buttonSponsored = R.layout.button_sponsored;
}
