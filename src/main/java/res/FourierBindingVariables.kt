package res

import com.evlario.sen.R

/**
 * Layouts of the video player.
 */
object FourierBindingVariables {
    val activity_video: Int = R.layout.activity_video
}
