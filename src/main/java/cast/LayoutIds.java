/*
 * Holds fixed layout resource ids as int constants. Only trackItem is taken from the generated R
 * class rather than a literal.
 */
package cast;

public final class LayoutIds {
  public static final int firstLayoutId = 2131558449;
  
  public static final int fourthLayoutId = 2131558455;
  
  public static final int secondLayoutId = 2131558450;
  
  public static final int thirdLayoutId = 2131558454;

  public static final int trackItem = com.evlario.sen.R.layout.cast_tracks_chooser_dialog_row_layout;
}
