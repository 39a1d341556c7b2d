/*
 * Carries the required matchId navigation argument and rebuilds it from a Bundle, rejecting a
 * missing key or a null value with IllegalArgumentException.
 */
package app.ads2

import android.os.Bundle
import androidx.navigation.NavArgs

data class FragmentFixtureDetailArgs(
    val matchId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentFixtureDetailArgs {
            // Sets the bundle's class loader before reading, so its parceled contents can be
            // unmarshalled.
            bundle.classLoader = FragmentFixtureDetailArgs::class.java.classLoader
            val __matchId : String?
            if (bundle.containsKey("matchId")) {
                __matchId = bundle.getString("matchId")
                // A key stored with a null value is rejected separately from an absent key.
                if (__matchId == null) {
                    throw IllegalArgumentException("Argument \"matchId\" is marked as non-null " + "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"matchId\" is missing " + "and does not have an android:defaultValue")
            }

            return FragmentFixtureDetailArgs(__matchId)
        }
    }
}
