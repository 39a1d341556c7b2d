package generated;

/**
 * Binding variable ids of the app's layouts, as the data-binding compiler numbers them: _all (0,
 * "every property changed") and then the variable names in alphabetical order. The other BR classes
 * of the modules carry the same ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int audioViewModel = 1;

  public static final int betsViewModel = 2;

  public static final int data = 3;

  public static final int marketViewModel = 4;

  public static final int matchItemViewModel = 5;

  public static final int matchViewModel = 6;

  public static final int oddsViewModel = 7;

  public static final int onboardingViewModel = 8;

  public static final int playbackState = 9;

  public static final int pollViewModel = 10;

  public static final int promoViewModel = 11;

  public static final int searchViewModel = 12;

  public static final int tabsViewModel = 13;

  public static final int title = 14;

  public static final int upNextViewModel = 15;

  public static final int viewModel = 16;
}
