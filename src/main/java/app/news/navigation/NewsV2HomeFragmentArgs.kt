/*
 * Reads the home screen's single argument from a Bundle. is1stLevel is taken when the key exists
 * and otherwise defaults to true, matching the constructor default, so an empty bundle yields
 * NewsV2HomeFragmentArgs(true).
 */
package app.news.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewsV2HomeFragmentArgs(
    val is1stLevel: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsV2HomeFragmentArgs {
            bundle.setClassLoader(NewsV2HomeFragmentArgs::class.java.classLoader)
            val __result = NewsV2HomeFragmentArgs(
                is1stLevel = if (bundle.containsKey("is1stLevel")) {
                    bundle.getBoolean("is1stLevel")
                } else {
                    true
                }
            )
            return __result
        }
    }
}
