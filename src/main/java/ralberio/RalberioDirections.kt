/*
 * Builds the NavDirections for three navigation actions. Each private data class pairs an action
 * id from R with an arguments Bundle that is rebuilt on every read. Because the classes and the
 * outer constructor are private, the companion factories are the only way to create them. The
 * Bundle keys must match what the destination reads, such as DordaTecListFragmentArgs.fromBundle
 * for the news grid.
 */
package ralberio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import java.io.Serializable

/**
 * The private constructor means no instances are made; all use goes through the companion object.
 */
class RalberioDirections private constructor() {

    private data class ActionFragmentVideoSeeAll(
        val toolbarTitle: String?,
        val exploreShowType: String?,
        val region: String?,
        val sectionTitle: String?,
        val isAllVids: Boolean,
        val isCatchUp: Boolean,
        val isSportdaysHub: Boolean,
        val isTrackHub: Boolean,
    ) : NavDirections {

        /**
         * Fixed for the instance and taken from the generated resource ids.
         */
        override val actionId: Int = R.id.action_fragment_video_see_all

        override val arguments: Bundle
            get() {
                // A fresh Bundle on each read means a caller changing it cannot affect this object
                // or later reads.
                val result = Bundle()
                // putString stores the key even when the value is null, so the destination sees
                // the key as present with a null value.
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
     * The argument keys here are the ones DordaTecListFragmentArgs.fromBundle reads, so any
     * rename must happen in both places.
     */
    private data class ActionNewsV2Grid(
        val seasonType: BottomBarIdentifier?,
        val newsListType: NewsListType?,
        val is1stLevel: Boolean,
    ) : NavDirections {

        override val actionId: Int = R.id.action_newsV2_grid

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Chooses the put method from the declared class, not the value. Enums are
                // Serializable, so an enum type takes the putSerializable branch.
                if (Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                    // Casting null to Parcelable? yields null, so a null seasonType is still
                    // written under its key. fromBundle accepts that because it checks only
                    // containsKey.
                    result.putParcelable("seasonType", this.seasonType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                    result.putSerializable("seasonType", this.seasonType as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        "${BottomBarIdentifier::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(NewsListType::class.java)) {
                    result.putParcelable("newsListType", this.newsListType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NewsListType::class.java)) {
                    result.putSerializable("newsListType", this.newsListType as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        "${NewsListType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Always written, so the reader's default of true never applies to Bundles from
                // this class.
                result.putBoolean("is1stLevel", this.is1stLevel)
                return result
            }
    }

    private data class ActionPodcastV2ShowProfile(
        val showId: Long,
        val isStatusBarTranslucent: Boolean,
    ) : NavDirections {

        override val actionId: Int = R.id.action_telviLia_show_profile

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as a primitive long, so a reader must use getLong with this exact key.
                result.putLong("showId", this.showId)
                result.putBoolean("isStatusBarTranslucent", this.isStatusBarTranslucent)
                return result
            }
    }

    companion object {

        /**
         * The four flags default to false, so callers name only the ones they set. All four string
         * arguments must still be passed, even when null.
         */
        @JvmStatic
        fun actionFragmentVideoSeeAll(
            toolbarTitle: String?,
            exploreShowType: String?,
            region: String?,
            sectionTitle: String?,
            isAllVids: Boolean = false,
            isCatchUp: Boolean = false,
            isSportdaysHub: Boolean = false,
            isTrackHub: Boolean = false,
        ): NavDirections = ActionFragmentVideoSeeAll(
            toolbarTitle = toolbarTitle,
            exploreShowType = exploreShowType,
            region = region,
            sectionTitle = sectionTitle,
            isAllVids = isAllVids,
            isCatchUp = isCatchUp,
            isSportdaysHub = isSportdaysHub,
            isTrackHub = isTrackHub,
        )

        /**
         * No defaults here: every grid navigation must give both types, which may be null, and the
         * level flag.
         */
        @JvmStatic
        fun actionNewsV2Grid(
            seasonType: BottomBarIdentifier?,
            newsListType: NewsListType?,
            is1stLevel: Boolean,
        ): NavDirections = ActionNewsV2Grid(
            seasonType = seasonType,
            newsListType = newsListType,
            is1stLevel = is1stLevel,
        )

        /**
         * Both values are required, and neither is nullable.
         */
        @JvmStatic
        fun actionPodcastV2ShowProfile(showId: Long, isStatusBarTranslucent: Boolean): NavDirections =
            ActionPodcastV2ShowProfile(
                showId = showId,
                isStatusBarTranslucent = isStatusBarTranslucent,
            )
    }
}
