package app.session

/**
 * A status flag with an optional label.
 *
 * @property isActive Whether the label is active.
 * @property label Optional label text.
 */
class StatusLabel(val isActive: Boolean, val label: String?)
