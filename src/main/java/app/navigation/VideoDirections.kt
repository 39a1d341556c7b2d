package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evlario.sen.R

/**
 * Navigation actions the video cards take from any video screen.
 */
object VideoDirections {

    /** Opens the show profile; the profile reads its show from the "showId" argument. */
    fun actionToElteTor(showId: Long): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_fragment_video_show_profile
        override val arguments: Bundle = Bundle().apply { putLong("showId", showId) }
    }
}
