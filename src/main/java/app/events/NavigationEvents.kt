package app.events

import androidx.navigation.NavDirections

interface NavigationEvents {
    /**
     * senLogoIconRes defaults to an empty string, so callers without a logo icon may omit it.
     */
    fun emitNavigation(
        routeId: String,
        title: String,
        showBack: Boolean,
        showSenLogo: Boolean,
        senLogoIconRes: String = "",
        directions: String
    )

    fun emitTabSelected(
        directions: NavDirections
    )

    fun emitAction(action: String)
}
