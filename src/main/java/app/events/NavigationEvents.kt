/*
 * Declares callbacks for navigation, tab selection and actions; only emitOpenLink has a body,
 * which passes its six arguments, in order, to emitNavigation.
 */
package app.events

import androidx.navigation.NavDirections

interface NavigationEvents {
    fun emitNavigation(
        title: String,
        url: String,
        muted: Boolean,
        autoPlay: Boolean,
        category: String?,
        origin: String?
    )

    /** A link is opened as a navigation to its url. */
    fun emitOpenLink(title: String, link: String, isVideo: Boolean, isExternal: Boolean, mediaType: String?, target: String?) =
        emitNavigation(title, link, isVideo, isExternal, mediaType, target)

    fun emitTabSelected(
        directions: NavDirections
    )

    fun emitAction(action: String?)
}
