package app.video

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * @brief Immutable typed arguments for VideoSeeAllFragment.
 *
 *
 * @property toolbarTitle - name to be shown in toolbar header
 * @property exploreShowType - type of explore shows section
 * @property region - region of the section
 * @property sectionTitle - title of the section
 * @property isAllVids - whether is section all videos
 * @property isCatchUp - whether is section catch up section
 * @property isSportdaysHub - whether is section sportdays hub section
 * @property isTrackHub - whether is tracks hub section
 *
 */
data class VideoSeeAllFragmentArgs(
  val toolbarTitle: String?,
  val exploreShowType: String?,
  val region: String?,
  val sectionTitle: String?,
  val isAllVids: Boolean,
  val isCatchUp: Boolean,
  val isSportdaysHub: Boolean,
  val isTrackHub: Boolean,
) : NavArgs {

  companion object {
    /**
     * @brief function to convert navigation bundle to args
     * @param bundle - containing args
     * @return new instance of args
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoSeeAllFragmentArgs = parse(bundle)

    private fun parse(bundle: Bundle): VideoSeeAllFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = VideoSeeAllFragmentArgs::class.java.classLoader
      val toolbarTitle : String?
      if (bundle.containsKey("toolbarTitle")) {
        toolbarTitle = bundle.getString("toolbarTitle")
      } else {
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
      }
      val exploreShowType : String?
      if (bundle.containsKey("exploreShowType")) {
        exploreShowType = bundle.getString("exploreShowType")
      } else {
        throw IllegalArgumentException("Required argument \"exploreShowType\" is missing and does not have an android:defaultValue")
      }
      // The four flags are optional and default to false when absent.
      val isAllVids: Boolean
      if (bundle.containsKey("isAllVids")) {
        isAllVids = bundle.getBoolean("isAllVids")
      } else {
        isAllVids = false
      }
      val isCatchUp: Boolean
      if (bundle.containsKey("isCatchUp")) {
        isCatchUp = bundle.getBoolean("isCatchUp")
      } else {
        isCatchUp = false
      }
      val isSportdaysHub: Boolean
      if (bundle.containsKey("isSportdaysHub")) {
        isSportdaysHub = bundle.getBoolean("isSportdaysHub")
      } else {
        isSportdaysHub = false
      }
      val isTrackHub: Boolean
      if (bundle.containsKey("isTrackHub")) {
        isTrackHub = bundle.getBoolean("isTrackHub")
      } else {
        isTrackHub = false
      }
      // Region is read after the flags, but a missing key still throws, like the other strings.
      val region: String?
      if (bundle.containsKey("region")) {
        region = bundle.getString("region")
      } else {
        throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
      }
      val sectionTitle: String?
      if (bundle.containsKey("sectionTitle")) {
        sectionTitle = bundle.getString("sectionTitle")
      } else {
        throw IllegalArgumentException("Required argument \"sectionTitle\" is missing and does not have an android:defaultValue")
      }
      // Positional order differs from read order: region and sectionTitle come before the flags,
      // matching the constructor.
      return VideoSeeAllFragmentArgs(toolbarTitle, exploreShowType, region, sectionTitle, isAllVids, isCatchUp, isSportdaysHub, isTrackHub)
    }
  }
}
