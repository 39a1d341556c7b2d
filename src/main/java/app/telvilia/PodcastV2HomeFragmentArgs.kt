/*
 * Rebuilds the podcast home screen's navigation argument from a Bundle; a missing is1stLevel key
 * falls back to true, matching the constructor default, so an empty Bundle yields is1stLevel =
 * true.
 */
package app.telvilia

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastV2HomeFragmentArgs(
    val is1stLevel: Boolean = true,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastV2HomeFragmentArgs {
            bundle.classLoader = PodcastV2HomeFragmentArgs::class.java.classLoader
            // check if arg exists or not and if it exists use it
            val is1stLevel = if (bundle.containsKey("is1stLevel")) {
                bundle.getBoolean("is1stLevel")
            } else {
                true
            }

            return PodcastV2HomeFragmentArgs(is1stLevel)
        }
    }
}
