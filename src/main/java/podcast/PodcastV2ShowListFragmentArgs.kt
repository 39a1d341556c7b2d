/*
 * Rebuilds the show list screen's navigation arguments from a Bundle. The category ID, search
 * keyword and toolbar title are all required. A missing key, or a null string under a present key,
 * throws IllegalArgumentException instead of falling back to a default.
 */
package podcast

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastV2ShowListFragmentArgs(
    val categoryId: Long,
    val searchKeyword: String,
    val toolbarTitle: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastV2ShowListFragmentArgs {
            // The class loader is set before any read, so the bundle's contents are unpacked with
            // this class's loader.
            bundle.classLoader = PodcastV2ShowListFragmentArgs::class.java.classLoader
            val __categoryId: Long
            if (bundle.containsKey("categoryId")) {
                // getLong runs only after containsKey succeeds, so a stored 0 is a real value and
                // not the missing-key default.
                __categoryId = bundle.getLong("categoryId")
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val __searchKeyword: String?
            if (bundle.containsKey("searchKeyword")) {
                __searchKeyword = bundle.getString("searchKeyword")
                if (__searchKeyword == null) {
                    throw IllegalArgumentException("Argument \"searchKeyword\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"searchKeyword\" is missing and does not have an android:defaultValue")
            }
            val __toolbarTitle: String?
            if (bundle.containsKey("toolbarTitle")) {
                __toolbarTitle = bundle.getString("toolbarTitle")
                if (__toolbarTitle == null) {
                    throw IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
            }
            return PodcastV2ShowListFragmentArgs(__categoryId, __searchKeyword, __toolbarTitle)
        }
    }
}
