/*
 * Carries three required string navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads steamTitle, userName and baseShowId in that order. It throws IllegalArgumentException at
 * the first one that is absent or null, so the instance is only built when all three are present.
 */
package app.talk

import android.os.Bundle
import androidx.navigation.NavArgs

data class TalkFragmentArgs(
    val steamTitle: String,
    val userName: String,
    val baseShowId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TalkFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = TalkFragmentArgs::class.java.classLoader
            // A missing key and a key stored with a null value, for example
            // putString("steamTitle", null), are reported with different messages.
            val __steamTitle : String?
            if (bundle.containsKey("steamTitle")) {
                __steamTitle = bundle.getString("steamTitle")
                if (__steamTitle == null) {
                    throw IllegalArgumentException("Argument \"steamTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"steamTitle\" is missing and does not have an android:defaultValue")
            }
            val __userName : String?
            if (bundle.containsKey("userName")) {
                __userName = bundle.getString("userName")
                if (__userName == null) {
                    throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            }
            val __baseShowId : String?
            if (bundle.containsKey("baseShowId")) {
                __baseShowId = bundle.getString("baseShowId")
                if (__baseShowId == null) {
                    throw IllegalArgumentException("Argument \"baseShowId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"baseShowId\" is missing and does not have an android:defaultValue")
            }
            // Each value is known to be non-null after its check, so it can be passed to the
            // non-null constructor parameters.
            return TalkFragmentArgs(__steamTitle, __userName, __baseShowId)
        }
    }
}
