package icons

import com.evlario.sen.R

/**
 * Small icons of the notifications the player posts.
 */
object NotificationIcons {
    /** Icon of an audio item that plays on a cast device. */
    val castAudio: Int = R.drawable.ic_sen_notification
}
