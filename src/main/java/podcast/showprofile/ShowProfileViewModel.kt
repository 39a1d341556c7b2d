package podcast.showprofile

import android.os.Bundle

/**
 * Arguments of the show profile destination. The destination declares the first-level flag as
 * `isStatusBarTranslucent` (callers pass isFirstLevel there).
 */
data class ShowProfileViewModel(val showId: Long, val isFirstLevel: Boolean) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            ShowProfileViewModel(bundle.getLong("showId"), bundle.getBoolean("isStatusBarTranslucent"))
    }
}
