package app.resources.strings;

/** Binding variable ids (BR) of the fixture layouts; 0 stands for every property. */
public final class BindingVariables {
    public static final int all = 0;
    public static final int betsViewModel = 1;
    public static final int matchItemViewModel = 2;
    public static final int matchViewModel = 3;
    public static final int oddsViewModel = 4;
    public static final int tabsViewModel = 5;

    private BindingVariables() {
    }
}
