/*
 * Navigation arguments for podcast search, read from a bundle that must hold the voice-search
 * flag.
 */
package podcast.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastV2SearchFragmentArgs(
    val isVoiceSearch: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastV2SearchFragmentArgs {
            bundle.classLoader = PodcastV2SearchFragmentArgs::class.java.classLoader
            // getBoolean alone would return false for a missing key, so the key is checked first
            // and its absence throws.
            val isVoiceSearch = when {
                bundle.containsKey("isVoiceSearch") -> bundle.getBoolean("isVoiceSearch")
                else -> throw IllegalArgumentException("Required argument \"isVoiceSearch\" is missing and does not have an android:defaultValue")
            }
            return PodcastV2SearchFragmentArgs(isVoiceSearch)
        }
    }
}
