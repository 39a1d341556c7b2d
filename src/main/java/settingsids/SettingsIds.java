/*
 * Exposes fifteen button view ids from the generated R class as public static fields, first to
 * fifteenth, and nothing else; the class is never instantiated.
 */
package settingsids;

import com.evlario.sen.R;

/** View ids that settings.SettingsBinding maps, in the order of its slots. */
public final class SettingsIds {
    /**
     * Each field copies the R.id entry of the same name, so renaming an id in a layout breaks
     * compilation here until the field is updated.
     */
    public static final int firstButton = R.id.firstButton;
    public static final int secondButton = R.id.secondButton;
    public static final int thirdButton = R.id.thirdButton;
    public static final int fourthButton = R.id.fourthButton;
    public static final int fifthButton = R.id.fifthButton;
    public static final int sixthButton = R.id.sixthButton;
    public static final int seventhButton = R.id.seventhButton;
    public static final int eighthButton = R.id.eighthButton;
    public static final int ninthButton = R.id.ninthButton;
    public static final int tenthButton = R.id.tenthButton;
    public static final int eleventhButton = R.id.eleventhButton;
    public static final int twelfthButton = R.id.twelfthButton;
    public static final int thirteenthButton = R.id.thirteenthButton;
    public static final int fourteenthButton = R.id.fourteenthButton;
    public static final int fifteenthButton = R.id.fifteenthButton;

    /**
     * The private constructor stops other code from creating instances of this constant holder.
     */
    private SettingsIds() {
    }
}
