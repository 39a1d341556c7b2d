package app.navigation2

/**
 * Builds [NavOptions] with a DSL.
 *
 * @see [NavOptions.Builder]
 */
public class NavOptionsBuilder {
  /**
   * One builder is reused. anim() writes to it at once, and build() writes the other fields on
   * every call.
   */
  private val builder = NavOptions.Builder()

  /**
   * Whether this navigation action should launch as singleTop.
   */
  public var singleTop: Boolean = false

  /**
   * Whether saved back stack state should be restored.
   */
  public var restoreState: Boolean = false

  /**
   * The destination to pop up to, clearing all intermediate destinations.
   */
  public var popUpToId: Int = -1
    set(value) {
      field = value
      // Setting the id resets inclusive to false, so popUpTo() must assign inclusive after this.
      popUpToInclusive = false
    }

  /**
   * The route to pop up to, clearing all intermediate destinations.
   * A null value is ignored and a blank route is rejected.
   */
  public var popUpToRoute: String? = null
    set(value) {
      // Assigning null leaves any earlier route in place.
      if (value != null) {
        require(!value.isBlank()) { "Cannot pop up to an empty route" }
        field = value
        popUpToInclusive = false
      } else if (clearRoute) {
        field = null
      }
    }

  private var popUpToInclusive: Boolean = false
  private var popUpToSaveState: Boolean = false
  private var clearRoute: Boolean = false

  /**
   * Configures the animations of the navigation through an [AnimBuilder].
   *
   * @param animBuilder An action on an instance of [AnimBuilder]
   */
  public fun anim(animBuilder: AnimBuilder.() -> Unit) {
    val anim = AnimBuilder().apply(animBuilder)
    builder.setEnterAnim(anim.enter)
      .setExitAnim(anim.exit)
      .setPopEnterAnim(anim.popEnter)
      .setPopExitAnim(anim.popExit)
  }

  /**
   * Sets the destination to pop up to; any route set before is cleared.
   *
   * @param destinationId The target destination to pop up to
   * @param popUpToBuilder An action on an instance of [PopUpToBuilder]
   * that sets whether the destination itself is popped and whether state is saved
   */
  public fun popUpTo(
    destinationId: Int,
    popUpToBuilder: PopUpToBuilder.() -> Unit
  ) {
    popUpToId = destinationId
    clearRoute = true
    popUpToRoute = null
    clearRoute = false
    val builder = PopUpToBuilder()
    popUpToBuilder.invoke(builder)
    // Assigned after popUpToId so the setter's reset to false is overwritten.
    popUpToInclusive = builder.inclusive
    popUpToSaveState = builder.saveState
  }

  /**
   * Builds the [NavOptions].
   */
  public fun build(): NavOptions {
    builder.setSingleTop(singleTop)
    builder.setRestoreState(restoreState)
    val popUpToRoute = popUpToRoute
    // A set route always takes precedence over popUpToId.
    if (popUpToRoute != null) {
      builder.setPopUpToRoute(popUpToRoute, popUpToInclusive, popUpToSaveState)
    } else {
      builder.setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
    }
    return builder.build()
  }
}
