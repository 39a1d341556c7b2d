package textbinding;

import android.widget.TextView;

/** Text binding adapter of the active audio sheet. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Sets the text only when it differs, so an unchanged value does not re-layout the view. */
    public static void bindText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == null ? old != null && old.length() > 0 : !text.toString().contentEquals(old)) {
            view.setText(text);
        }
    }
}
