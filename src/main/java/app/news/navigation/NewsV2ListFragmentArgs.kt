/*
 * Parses the list screen's arguments from a Bundle using the same rules as the grid arguments.
 * seasonType and newsListType must be present as keys but may hold null, and is1stLevel defaults
 * to true when absent. Bundles from ActionNewsV2List always contain all three keys.
 */
package app.news.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import java.io.Serializable

data class NewsV2ListFragmentArgs(
    val seasonType: BottomBarIdentifier?,
    val newsListType: NewsListType?,
    val is1stLevel: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsV2ListFragmentArgs {
            // This must come before the reads below; otherwise Parcelable values of app classes
            // cannot be resolved during unmarshalling.
            bundle.setClassLoader(NewsV2ListFragmentArgs::class.java.classLoader)
            val __result = NewsV2ListFragmentArgs(
                seasonType = if (bundle.containsKey("seasonType")) {
                    if (Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java) ||
                        Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                        // UnsupportedOperationException is thrown only when the declared class is
                        // neither Parcelable nor Serializable. A stored value of another type
                        // throws ClassCastException at this cast.
                        bundle.get("seasonType") as BottomBarIdentifier?
                    } else {
                        throw UnsupportedOperationException(BottomBarIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    // A missing key raises IllegalArgumentException, unlike is1stLevel, which has
                    // a fallback.
                    throw IllegalArgumentException("Required argument \"seasonType\" is missing and does not have an android:defaultValue")
                },
                newsListType = if (bundle.containsKey("newsListType")) {
                    if (Parcelable::class.java.isAssignableFrom(NewsListType::class.java) ||
                        Serializable::class.java.isAssignableFrom(NewsListType::class.java)) {
                        bundle.get("newsListType") as NewsListType?
                    } else {
                        throw UnsupportedOperationException(NewsListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"newsListType\" is missing and does not have an android:defaultValue")
                },
                is1stLevel = if (bundle.containsKey("is1stLevel")) {
                    bundle.getBoolean("is1stLevel")
                } else {
                    // Example: is1stLevel=false in the bundle gives false, and no is1stLevel key
                    // gives true.
                    true
                }
            )
            return __result
        }
    }
}
