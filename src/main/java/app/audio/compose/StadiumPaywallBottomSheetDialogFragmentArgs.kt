/*
 * Builds the paywall bottom sheet's arguments from a Bundle. Both keys must be present, though
 * either value may be null, and the edition response is checked and read before the jumps
 * response.
 */
package app.audio.compose

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse
import java.io.Serializable

/**
 * Both fields are nullable, and equality compares both values.
 */
data class StadiumPaywallBottomSheetDialogFragmentArgs(
    val todaySyncEditionsResponse: TodaySyncEditionsResponse?,
    val todaySyncJumpsResponse: TodaySyncJumpsResponse?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StadiumPaywallBottomSheetDialogFragmentArgs  {
            // Uses the app's class loader so the app's own Parcelable or Serializable classes can
            // be read back from the Bundle.
            bundle.setClassLoader(StadiumPaywallBottomSheetDialogFragmentArgs::class.java.classLoader)
            // A key stored with a null value passes this check; only a missing key throws.
            if (!bundle.containsKey("todaySyncEditionsResponse")) {
                throw IllegalArgumentException("Required argument \"todaySyncEditionsResponse\" is missing and does not have an android:defaultValue")
            }
            // Checks the declared class rather than the stored value, so it runs even when the
            // value is null.
            if (!Parcelable::class.java.isAssignableFrom(TodaySyncEditionsResponse::class.java) &&
                !Serializable::class.java.isAssignableFrom(TodaySyncEditionsResponse::class.java)
            ) {
                throw UnsupportedOperationException("${TodaySyncEditionsResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type stored under this key fails the cast with
            // ClassCastException.
            val todaySyncEditionsResponse = bundle.get("todaySyncEditionsResponse") as TodaySyncEditionsResponse?
            if (!bundle.containsKey("todaySyncJumpsResponse")) {
                throw IllegalArgumentException("Required argument \"todaySyncJumpsResponse\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(TodaySyncJumpsResponse::class.java) &&
                !Serializable::class.java.isAssignableFrom(TodaySyncJumpsResponse::class.java)
            ) {
                throw UnsupportedOperationException("${TodaySyncJumpsResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val todaySyncJumpsResponse = bundle.get("todaySyncJumpsResponse") as TodaySyncJumpsResponse?
            return StadiumPaywallBottomSheetDialogFragmentArgs(todaySyncEditionsResponse, todaySyncJumpsResponse)
        }
    }
}
