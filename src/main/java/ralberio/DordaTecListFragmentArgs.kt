/*
 * Holds the three arguments of the news grid screen and rebuilds them from a Bundle. seasonType
 * and newsListType are required keys, written by RalberioDirections' ActionNewsV2Grid as
 * Parcelable or Serializable values; is1stLevel is optional. A missing required key throws
 * IllegalArgumentException. A declared type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package ralberio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import java.io.Serializable

/**
 * Navigation arguments for the ralberio hub news list, rebuilt from a Bundle by fromBundle.
 */
data class DordaTecListFragmentArgs(
    val seasonType: BottomBarIdentifier?,
    val newsListType: NewsListType?,
    val is1stLevel: Boolean,
) :
    NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DordaTecListFragmentArgs {
            // The Bundle unmarshals its stored objects with this class loader, so the app's own
            // Parcelable and Serializable classes can be found when get reads them.
            bundle.classLoader = DordaTecListFragmentArgs::class.java.classLoader

            return DordaTecListFragmentArgs(
                bundle.run {
                    // Only the key must be present. A key stored with a null value passes this
                    // check and yields a null seasonType.
                    if (!containsKey("seasonType"))
                        throw IllegalArgumentException("Required argument \"seasonType\" is missing and does not have an android:defaultValue")
                    // This test looks at the declared class, not at the stored value, so it gives
                    // the same result on every call. Enums pass because they are Serializable.
                    if (!Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java) &&
                        !Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)
                    ) throw UnsupportedOperationException("${BottomBarIdentifier::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    get("seasonType") as BottomBarIdentifier?
                },
                bundle.run {
                    // Works the same way as seasonType: the key is required and its value may be
                    // null.
                    if (!containsKey("newsListType"))
                        throw IllegalArgumentException("Required argument \"newsListType\" is missing and does not have an android:defaultValue")
                    if (!Parcelable::class.java.isAssignableFrom(NewsListType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(NewsListType::class.java)
                    ) throw UnsupportedOperationException("${NewsListType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    get("newsListType") as NewsListType?
                },
                if (bundle.containsKey("is1stLevel")) {
                    // An absent key gives true. ActionNewsV2Grid always writes this key, so that
                    // default applies only to Bundles built elsewhere.
                    bundle.getBoolean("is1stLevel")
                } else {
                    true
                }
            )
        }
    }
}
