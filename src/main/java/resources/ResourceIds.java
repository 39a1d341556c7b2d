/*
 * Copies generated view ids into Java constants that keep the resource names. Renaming a view id
 * in a layout breaks compilation here until the matching constant is updated. The fields fall into
 * three groups: form, item and content.
 */
package resources;

import com.evlario.sen.R;

/** Ids of the views the form and profile bindings map (app.binding). */
public final class ResourceIds {
  /**
   * Form ids: confirm, name, password and phone inputs, plus first and second inputs with their
   * layouts and dividers and an error line.
   */
  public static final int confirmInput = R.id.confirmInput;
  public static final int errorText = R.id.errorText;
  public static final int firstDivider = R.id.firstDivider;
  public static final int firstInput = R.id.firstInput;
  public static final int firstLayout = R.id.firstLayout;
  /**
   * Item row ids: badge, icon, subtitle and title.
   */
  public static final int itemBadge = R.id.itemBadge;
  public static final int itemIcon = R.id.itemIcon;
  public static final int itemSubtitle = R.id.itemSubtitle;
  public static final int itemTitle = R.id.itemTitle;
  public static final int nameInput = R.id.nameInput;
  public static final int passwordInput = R.id.passwordInput;
  public static final int phoneInput = R.id.phoneInput;
  public static final int secondDivider = R.id.secondDivider;
  public static final int secondInput = R.id.secondInput;
  public static final int secondLayout = R.id.secondLayout;
  /**
   * Content ids: an image, title and subtitle, price, date, status, count and an action view.
   */
  public static final int contentImage = R.id.contentImage;
  public static final int contentTitle = R.id.contentTitle;
  public static final int contentSubtitle = R.id.contentSubtitle;
  public static final int contentPrice = R.id.contentPrice;
  public static final int contentDate = R.id.contentDate;
  public static final int contentStatus = R.id.contentStatus;
  public static final int contentCount = R.id.contentCount;
  public static final int contentAction = R.id.contentAction;
}
