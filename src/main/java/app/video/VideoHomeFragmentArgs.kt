package app.video

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * @brief Immutable typed arguments for VideoHomeFragment.
 *
 *
 * @property is1stLevel - whether we are in first level of hierarchy
 */
data class VideoHomeFragmentArgs(
  val is1stLevel: Boolean = true,
) : NavArgs {

  companion object {
    /**
     * @brief function to convert navigation bundle to args
     * @param bundle - containing args
     * @return new instance of args
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoHomeFragmentArgs = parse(bundle)

    private fun parse(bundle: Bundle): VideoHomeFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = VideoHomeFragmentArgs::class.java.classLoader
      // Missing "is1stLevel" defaults to true, matching the constructor default, so a bare bundle
      // means first level.
      val isFirstLevel: Boolean =
          if (bundle.containsKey("is1stLevel")) {
            bundle.getBoolean("is1stLevel")
          } else {
            true
          }
      return VideoHomeFragmentArgs(isFirstLevel)
    }
  }
}
