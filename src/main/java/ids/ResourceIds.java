/*
 * Mirrors the view ids of the sign-up and login layouts under the same camelCase names as their
 * R.id fields, listed alphabetically. Each field holds the int of its R.id field, so the two names
 * stay interchangeable.
 */
package ids;

import com.evlario.sen.R;

/** Ids of the views the sign-up and login screen bindings map (app.binding). */
public final class ResourceIds {
  /**
   * Alphabetical order mixes the views of both screens; the names do not show which screen holds
   * each view.
   */
  public static final int actionButton = R.id.actionButton;
  public static final int bottomLayout = R.id.bottomLayout;
  public static final int bottomText = R.id.bottomText;
  public static final int contentLayout = R.id.contentLayout;
  public static final int firstCard = R.id.firstCard;
  public static final int firstCardIcon = R.id.firstCardIcon;
  public static final int firstImage = R.id.firstImage;
  /**
   * The first and second indicators each have a divider id, but the third has only its text id.
   */
  public static final int firstIndicatorDivider = R.id.firstIndicatorDivider;
  public static final int firstIndicatorText = R.id.firstIndicatorText;
  public static final int footerText = R.id.footerText;
  public static final int frameContainer = R.id.frameContainer;
  public static final int imageButton = R.id.imageButton;
  public static final int primaryButton = R.id.primaryButton;
  public static final int scrollView = R.id.scrollView;
  public static final int secondCard = R.id.secondCard;
  public static final int secondCardIcon = R.id.secondCardIcon;
  public static final int secondImage = R.id.secondImage;
  public static final int secondIndicatorDivider = R.id.secondIndicatorDivider;
  public static final int secondIndicatorText = R.id.secondIndicatorText;
  public static final int secondaryButton = R.id.secondaryButton;
  public static final int space = R.id.space;
  public static final int thirdCard = R.id.thirdCard;
  public static final int thirdCardIcon = R.id.thirdCardIcon;
  /**
   * Removing one of these ids from every layout leaves this line without an R field to read, so
   * this class stops compiling.
   */
  public static final int thirdIndicatorText = R.id.thirdIndicatorText;
}
