package app.video

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * @brief Immutable typed arguments for VideoSearchFragment.
 *
 *
 * @property isVoiceSearch - indicates that user wants voice search
 */
data class VideoSearchFragmentArgs(
  val isVoiceSearch: Boolean,
) : NavArgs {

  companion object {
    /**
     * @brief function to convert navigation bundle to args
     * @param bundle - containing args
     * @return new instance of args
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoSearchFragmentArgs = parse(bundle)

    private fun parse(bundle: Bundle): VideoSearchFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = VideoSearchFragmentArgs::class.java.classLoader
      val isVoiceSearch: Boolean
      // "isVoiceSearch" has no default: a bundle without it throws rather than falling back to
      // false.
      if (bundle.containsKey("isVoiceSearch")) {
        isVoiceSearch = bundle.getBoolean("isVoiceSearch")
      } else {
        throw IllegalArgumentException("Required argument \"isVoiceSearch\" is missing and does not have an android:defaultValue")
      }
      return VideoSearchFragmentArgs(isVoiceSearch)
    }
  }
}
