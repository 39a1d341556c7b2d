/*
 * Copies three button view ids from the generated R class into named constants.
 */
package app.resource;

/**
 * Contains resource ids.
 */
public final class ResourceIds {
    public static final int firstResId = R.id.first_button;
    public static final int secondResId = R.id.second_button;
    public static final int thirdResId = R.id.third_button;
}
