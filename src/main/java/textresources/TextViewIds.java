package textresources;

import com.evlario.sen.R;

/** View ids the text item binding looks up. */
public final class TextViewIds {
	public static final int textView = R.id.textView;

	private TextViewIds() {
	}
}
