/*
 * Describes the navigation actions available from the today screen as NavDirections objects, each
 * pairing a fixed action id with an arguments Bundle that is rebuilt every time the property is
 * read. Callers go through the companion factory, which fills in defaults and returns the plain
 * NavDirections interface; two of its methods hand off to NavGraphDirections instead of a class
 * declared here. The outer class cannot be instantiated and only groups these types.
 */
package com.evlario.sen.today.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import java.io.Serializable
import navigation.NavGraphDirections

class TodayFragmentDirections private constructor() {
  /**
   * Carries four text fields and four flags for the video see-all action; the factory supplies
   * false for any flag left out, but the class itself declares no defaults.
   */
  data class ActionFragmentVideoSeeAll(
    public val toolbarTitle: String?,
    public val exploreShowType: String?,
    public val region: String?,
    public val sectionTitle: String?,
    public val isAllVids: Boolean,
    public val isCatchUp: Boolean,
    public val isSportdaysHub: Boolean,
    public val isTrackHub: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragment_video_see_all

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Null strings are stored as null entries, so each key is present either way; the
        // receiving side reads every value under these exact names, so renaming a key changes what
        // it finds.
        result.putString("toolbarTitle", this.toolbarTitle)
        result.putString("exploreShowType", this.exploreShowType)
        result.putBoolean("isAllVids", this.isAllVids)
        result.putBoolean("isCatchUp", this.isCatchUp)
        result.putBoolean("isSportdaysHub", this.isSportdaysHub)
        result.putBoolean("isTrackHub", this.isTrackHub)
        result.putString("region", this.region)
        result.putString("sectionTitle", this.sectionTitle)
        return result
      }
  }

  /**
   * Unlike the factory method, which requires the flag, direct construction defaults is1stLevel to
   * true.
   */
  data class ActionTodayFragmentPodcastsV2(
    public val is1stLevel: Boolean  = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_today_fragment_podcastsV2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("is1stLevel", this.is1stLevel)
        return result
      }
  }

  data class ActionTodayFragmentToNewsV2Grid(
    public val seasonType: BottomBarIdentifier?,
    public val newsListType: NewsListType?,
    public val is1stLevel: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_today_fragment_to_newsV2_grid

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not on the value, so a null seasonType follows
        // whichever branch the type picks; an enum lands in the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
          result.putParcelable("seasonType", this.seasonType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
          result.putSerializable("seasonType", this.seasonType as Serializable?)
        } else {
          // Reached only when the type is neither Parcelable nor Serializable; the exception
          // surfaces when arguments is read, not when the action is created.
          throw UnsupportedOperationException(BottomBarIdentifier::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(NewsListType::class.java)) {
          result.putParcelable("newsListType", this.newsListType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NewsListType::class.java)) {
          result.putSerializable("newsListType", this.newsListType as Serializable?)
        } else {
          throw UnsupportedOperationException(NewsListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("is1stLevel", this.is1stLevel)
        return result
      }
  }

  public companion object DirectionsFactory {
    /**
     * Delegates to the graph-wide default action rather than to a class declared here.
     */
    public fun actionTodayFragmentDefault(): NavDirections = NavGraphDirections.defaultAction()

    public fun actionFragmentVideoSeeAll(
      toolbarTitle: String?,
      exploreShowType: String?,
      region: String?,
      sectionTitle: String?,
      isAllVids: Boolean  = false,
      isCatchUp: Boolean  = false,
      isSportdaysHub: Boolean  = false,
      isTrackHub: Boolean  = false,
    ): NavDirections = ActionFragmentVideoSeeAll(
      toolbarTitle = toolbarTitle,
      exploreShowType = exploreShowType,
      region = region,
      sectionTitle = sectionTitle,
      isAllVids = isAllVids,
      isCatchUp = isCatchUp,
      isSportdaysHub = isSportdaysHub,
      isTrackHub = isTrackHub
    )

    public fun actionNamed(name: String?): NavDirections = NavGraphDirections.namedAction(name)

    public fun actionPodcastsV2(is1stLevel: Boolean): NavDirections =
        ActionTodayFragmentPodcastsV2(is1stLevel)

    public fun actionTodayFragmentToNewsV2Grid(
      seasonType: BottomBarIdentifier?,
      newsListType: NewsListType?,
      is1stLevel: Boolean,
    ): NavDirections = ActionTodayFragmentToNewsV2Grid(seasonType, newsListType, is1stLevel)
  }
}
