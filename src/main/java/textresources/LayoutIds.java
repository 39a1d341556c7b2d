package textresources;

import com.evlario.sen.R;

/** Layout ids the text item binding inflates. */
public final class LayoutIds {
	public static final int textItem = R.layout.text_item;

	private LayoutIds() {
	}
}
