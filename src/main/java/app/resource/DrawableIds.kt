package app.resource

import com.evlario.sen.R

/**
 * Icons of the player service.
 */
object DrawableIds {
    /** Small icon of the foreground playback notification. */
    val notificationIcon: Int = R.drawable.ic_sen_notification
}
