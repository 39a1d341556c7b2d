/*
 * Re-exports the view ids of the landing and login layouts as static fields, each holding the same
 * int as the R.id field of the same name. Code can use either name, and renaming an id in a layout
 * renames the R field this class reads. The fields are listed alphabetically by name, not by
 * screen or by position on screen.
 */
package feature;

import com.evlario.sen.R;

/** Ids of the views the landing and login bindings map (app.binding). */
public final class ResourceIds {
  /**
   * Removing one of these ids from every layout leaves this line without an R field to read, so
   * this class stops compiling.
   */
  public static final int back_button = R.id.back_button;
  public static final int container = R.id.container;
  public static final int divider = R.id.divider;
  public static final int divider_bottom = R.id.divider_bottom;
  public static final int divider_top = R.id.divider_top;
  public static final int email_input = R.id.email_input;
  public static final int email_layout = R.id.email_layout;
  /**
   * Alphabetical order puts fifth_button before first_button; the ordinal words are only names.
   */
  public static final int fifth_button = R.id.fifth_button;
  public static final int first_button = R.id.first_button;
  public static final int first_card = R.id.first_card;
  public static final int first_group = R.id.first_group;
  public static final int first_image = R.id.first_image;
  public static final int first_text = R.id.first_text;
  public static final int forgot_button = R.id.forgot_button;
  public static final int fourth_button = R.id.fourth_button;
  public static final int fourth_group = R.id.fourth_group;
  public static final int hint_text = R.id.hint_text;
  public static final int icon = R.id.icon;
  public static final int login_button = R.id.login_button;
  public static final int logo_image = R.id.logo_image;
  public static final int register_button = R.id.register_button;
  /**
   * root_layout is an ordinary view id; it says nothing of which view a binding returns as its
   * root.
   */
  public static final int root_layout = R.id.root_layout;
  public static final int scroll_title_text = R.id.scroll_title_text;
  public static final int scroll_view = R.id.scroll_view;
  public static final int second_button = R.id.second_button;
  public static final int second_card = R.id.second_card;
  public static final int second_group = R.id.second_group;
  public static final int second_image = R.id.second_image;
  public static final int second_text = R.id.second_text;
  /**
   * sign_up_spacer and spacer are separate ids with separate R.id values.
   */
  public static final int sign_up_spacer = R.id.sign_up_spacer;
  public static final int spacer = R.id.spacer;
  public static final int third_card = R.id.third_card;
  public static final int third_group = R.id.third_group;
  public static final int third_image = R.id.third_image;
  public static final int third_text = R.id.third_text;
  /**
   * title_text and scroll_title_text are likewise separate ids.
   */
  public static final int title_text = R.id.title_text;
}
