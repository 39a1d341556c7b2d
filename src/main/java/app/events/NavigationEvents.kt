package app.events

import r5.t_2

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
        directions: t_2
    )

    fun emitAction(action: String)
}
