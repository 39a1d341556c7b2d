package app.news.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the news search screen, opened by NewsV2Directions.searchAction.
 *
 * @property searchEnabled - the search starts by voice ("isVoiceSearch")
 */
data class SearchArgs(
    val searchEnabled: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchArgs {
            bundle.classLoader = SearchArgs::class.java.classLoader
            if (!bundle.containsKey("isVoiceSearch")) {
                throw IllegalArgumentException("Required argument \"isVoiceSearch\" is missing and does not have an android:defaultValue")
            }
            return SearchArgs(bundle.getBoolean("isVoiceSearch"))
        }
    }
}
