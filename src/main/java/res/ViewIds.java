package res;

import com.evlario.sen.R;

/** View ids that the fixture data bindings look up. */
public final class ViewIds {
    public static final int tab_layout = R.id.fixture_tab_layout;

    private ViewIds() {
    }
}
