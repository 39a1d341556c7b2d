package app.video

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * @brief  Arguments for ElteTorFragment.
 *
 * @property showId - id of show whose profile is opened
 */
data class ElteTorFragmentArgs(
  val showId: Long,
) : NavArgs {

  companion object {
    /**
     * @brief function to convert navigation bundle to args
     * @param bundle - containing args
     * @return new instance of args
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ElteTorFragmentArgs = parse(bundle)

    private fun parse(bundle: Bundle): ElteTorFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = ElteTorFragmentArgs::class.java.classLoader
      val showId : Long
      // "showId" is required and a bundle without it throws. VideoClickHandler can still pass 0
      // when it has no id.
      if (bundle.containsKey("showId")) {
        showId = bundle.getLong("showId")
      } else {
        throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
      }
      return ElteTorFragmentArgs(showId)
    }
  }
}
