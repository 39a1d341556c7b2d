package ids;

import com.evlario.sen.R;

/** Colour of link text that gives no colour of its own (textspan). */
public final class ColorIds {
  public static final int textDefault = R.color.link_text;
}
