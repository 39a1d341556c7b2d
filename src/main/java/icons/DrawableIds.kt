package icons

import com.evlario.sen.R

/**
 * Drawable ids of the player's notification icons.
 */
object DrawableIds {
    val defaultNotificationIcon: Int = R.drawable.ic_fourier_notification_default
}
