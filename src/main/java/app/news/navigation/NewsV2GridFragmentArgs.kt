/*
 * Rebuilds the grid screen's three arguments from a Bundle, reading the keys that ActionNewsV2Grid
 * writes. seasonType and newsListType are required keys whose values may be null. is1stLevel is
 * optional and falls back to true.
 */
package app.news.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import java.io.Serializable

data class NewsV2GridFragmentArgs(
    val seasonType: BottomBarIdentifier?,
    val newsListType: NewsListType?,
    val is1stLevel: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsV2GridFragmentArgs {
            // The class loader is set before any read so that Parcelable values of app classes can
            // be unmarshalled from the bundle.
            bundle.setClassLoader(NewsV2GridFragmentArgs::class.java.classLoader)
            val __result = NewsV2GridFragmentArgs(
                seasonType = if (bundle.containsKey("seasonType")) {
                    if (Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java) ||
                        Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                        // The type check is made on the declared class, and the stored value is
                        // then cast. A value of another type under this key fails with
                        // ClassCastException, while an explicit null gives null.
                        bundle.get("seasonType") as BottomBarIdentifier?
                    } else {
                        throw UnsupportedOperationException(BottomBarIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    // Only absence of the key throws; a key that is present with a null value
                    // passes.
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
                    // Example: a bundle holding only seasonType=null and newsListType=AllNews
                    // yields NewsV2GridFragmentArgs(null, AllNews, true).
                    true
                }
            )
            return __result
        }
    }
}
