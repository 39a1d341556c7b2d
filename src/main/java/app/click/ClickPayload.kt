package app.click

/**
 * What a click on a list item or "see all" button carries to its handler; the subclasses say what
 * was clicked (a model, a carousel item, a playable source, a title); a plain ClickPayload carries
 * nothing.
 */
open class ClickPayload
