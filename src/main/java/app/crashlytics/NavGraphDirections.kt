/*
 * Builds the NavDirections objects for the app's global navigation actions. Each function in the
 * Factory companion returns one of two kinds of object. When the destination takes no arguments,
 * it wraps a resource action ID in ActionOnlyNavDirections. Otherwise it builds one of the nested
 * data classes, which pairs a fixed actionId with an arguments getter that turns its properties
 * into a Bundle. The Bundle keys are plain strings, so they must match the argument names the
 * destination reads. Nothing here keeps state between calls.
 */
package app.crashlytics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import java.io.Serializable

/**
 * Global navigation actions of the app's navigation graph.
 */
class NavGraphDirections {
    /**
     * Because the companion is named Factory, callers can write NavGraphDirections.settings() or
     * NavGraphDirections.Factory.settings(). Every function returns the NavDirections interface
     * rather than a concrete class.
     */
    companion object Factory {
        /**
         * ActionOnlyNavDirections carries only the action ID and an empty argument Bundle, so the
         * destination gets no arguments.
         */
        fun activeAudio(): NavDirections = ActionOnlyNavDirections(R.id.actionActiveAudio)

        /**
         * Unlike listSeason and dordaTec, is1stLevel has no default here, so every caller must
         * pass it explicitly.
         */
        fun gridSeason(
            seasonType: BottomBarIdentifier?, newsListType: NewsListType?,
            is1stLevel: Boolean
        ): NavDirections = ActionFragment1stLevelNewsGridSeason(seasonType, newsListType, is1stLevel)

        /**
         * Because of the default, home() yields ActionFragment1stLevelNewsHome(true), and the
         * Bundle holds is1stLevel = true.
         */
        fun home(
            is1stLevel: Boolean = true
        ): NavDirections = ActionFragment1stLevelNewsHome(is1stLevel)

        fun ferdinandToday(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_ferdinand_today)

        fun fixtures(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_fixtures)

        /**
         * Both nullable values are passed through unchanged. A null seasonType or newsListType is
         * still written into the Bundle under its key.
         */
        fun listSeason(seasonType: BottomBarIdentifier?, newsListType: NewsListType?, is1stLevel: Boolean = true): NavDirections =
            ActionFragment1stLevelNewsListSeason(seasonType, newsListType, is1stLevel)

        fun podcastsV2(
            is1stLevel: Boolean = true
        ): NavDirections = ActionFragmentPodcastsV2(is1stLevel)

        fun senzMigrationInformativeAlert(): NavDirections =
            ActionOnlyNavDirections(R.id.actionFragmentSenzMigrationInformativeAlert)

        fun settings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_settings)

        /**
         * This uses the same three arguments as listSeason but builds ActionFragmentDordaTec,
         * whose action ID is R.id.action_fragment_ralberio_hub.
         */
        fun dordaTec(seasonType: BottomBarIdentifier?, newsListType: NewsListType?, is1stLevel: Boolean = true): NavDirections =
            ActionFragmentDordaTec(seasonType, newsListType, is1stLevel)

        fun subscription(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_subscription)

        fun toNfyTeams(): NavDirections =
            ActionOnlyNavDirections(R.id.actionFragmentToNFYTeams)

        fun today(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_today)

        fun topNewsOnBoarding(): NavDirections =
            ActionOnlyNavDirections(R.id.actionFragmentTopNewsOnBoarding)

        /**
         * All eight parameters are required and are passed in the constructor's positional order.
         * Swapping two of the four Booleans would still compile, so named arguments at call sites
         * avoid silent mix-ups.
         */
        fun videoSeeAll(
            toolbarTitle: String?, exploreShowType: String?, region: String?, sectionTitle: String?,
            isAllVids: Boolean, isCatchUp: Boolean, isSportdaysHub: Boolean, isTrackHub: Boolean
        ): NavDirections = ActionFragmentVideoSeeAll(
            toolbarTitle, exploreShowType, region, sectionTitle,
            isAllVids, isCatchUp, isSportdaysHub, isTrackHub
        )

        /**
         * The showId is carried as a Long, and the action targets
         * R.id.action_fragment_video_show_profile.
         */
        fun elteTor(
            showId: Long
        ): NavDirections = ActionFragmentElteTor(showId)

        fun videos(
            is1stLevel: Boolean = true
        ): NavDirections = ActionFragmentVideos(is1stLevel)

        /**
         * The otl parameter is nullable but has no default here, although ActionLoginActivity
         * itself defaults it to null.
         */
        fun loginActivity(
            otl: String?
        ): NavDirections = ActionLoginActivity(otl)

        fun podcastV2ShowProfile(showId: Long, isStatusBarTranslucent: Boolean): NavDirections =
            ActionPodcastV2ShowProfile(showId, isStatusBarTranslucent)

        fun podcastV2Onboarding(): NavDirections = ActionOnlyNavDirections(R.id.action_telvilia_onboarding)

        /**
         * All three strings are non-null, so Kotlin callers cannot pass null.
         */
        fun senTalk(steamTitle: String, userName: String, baseShowId: String): NavDirections =
            ActionSenTalk(steamTitle, userName, baseShowId)
    }

    /**
     * As a data class, equals and hashCode compare only is1stLevel, because actionId and arguments
     * are declared in the body. For example, two instances built with false are equal.
     */
    data class ActionFragment1stLevelNewsHome(
        val is1stLevel: Boolean = true
    ) : NavDirections {

        override val actionId = R.id.action_fragment_1st_level_news_home

        /**
         * This is a getter, not a stored value, so every read builds a new Bundle. Changing a
         * Bundle obtained earlier does not affect later reads.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putBoolean("is1stLevel", is1stLevel)
        }

    }

    data class ActionFragment1stLevelNewsListSeason(
        val seasonType: BottomBarIdentifier?,
        val newsListType: NewsListType?,
        val is1stLevel: Boolean
    ) : NavDirections {

        override val actionId = R.id.action_fragment_1st_level_news_list_season

        override val arguments: Bundle get() = Bundle().apply {
            // The check runs on the declared class, not on the value, so a null seasonType takes
            // the same branch and is stored as a null Parcelable or Serializable. An enum class
            // implements Serializable through java.lang.Enum, so it reaches the second branch.
            if (Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                putParcelable("seasonType", this@ActionFragment1stLevelNewsListSeason.seasonType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                putSerializable("seasonType", this@ActionFragment1stLevelNewsListSeason.seasonType as Serializable?)
            } else {
                // This throws only when arguments is read, never when the object is constructed.
                // Building a direction with an unsupported type therefore fails later, at
                // navigation time.
                throw UnsupportedOperationException(BottomBarIdentifier::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
            }
            // NewsListType goes through the same Parcelable, then Serializable, then exception
            // order. It is decided independently of seasonType.
            if (Parcelable::class.java.isAssignableFrom(NewsListType::class.java)) {
                putParcelable("newsListType", this@ActionFragment1stLevelNewsListSeason.newsListType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NewsListType::class.java)) {
                putSerializable("newsListType", this@ActionFragment1stLevelNewsListSeason.newsListType as Serializable?)
            } else {
                throw UnsupportedOperationException(NewsListType::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
            }
            // The Boolean needs no type check, and it is written after both object arguments. A
            // throw above means it is never reached.
            putBoolean("is1stLevel", is1stLevel)
        }

    }

    /**
     * This carries the same keys and type checks as ActionFragment1stLevelNewsListSeason and
     * differs only in actionId. is1stLevel has no default in either class.
     */
    data class ActionFragment1stLevelNewsGridSeason(
        val seasonType: BottomBarIdentifier?,
        val newsListType: NewsListType?,
        val is1stLevel: Boolean
    ) : NavDirections {

        override val actionId = R.id.action_fragment_1st_level_news_grid_season

        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                putParcelable("seasonType", this@ActionFragment1stLevelNewsGridSeason.seasonType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                putSerializable("seasonType", this@ActionFragment1stLevelNewsGridSeason.seasonType as Serializable?)
            } else {
                throw UnsupportedOperationException(BottomBarIdentifier::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(NewsListType::class.java)) {
                putParcelable("newsListType", this@ActionFragment1stLevelNewsGridSeason.newsListType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NewsListType::class.java)) {
                putSerializable("newsListType", this@ActionFragment1stLevelNewsGridSeason.newsListType as Serializable?)
            } else {
                throw UnsupportedOperationException(NewsListType::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
            }
            putBoolean("is1stLevel", is1stLevel)
        }

    }

    /**
     * The argument layout is identical to the two season classes, so a destination reading
     * seasonType, newsListType and is1stLevel works with any of the three.
     */
    data class ActionFragmentDordaTec(
        val seasonType: BottomBarIdentifier?,
        val newsListType: NewsListType?,
        val is1stLevel: Boolean
    ) : NavDirections {

        override val actionId = R.id.action_fragment_ralberio_hub

        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                putParcelable("seasonType", this@ActionFragmentDordaTec.seasonType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                putSerializable("seasonType", this@ActionFragmentDordaTec.seasonType as Serializable?)
            } else {
                throw UnsupportedOperationException(BottomBarIdentifier::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(NewsListType::class.java)) {
                putParcelable("newsListType", this@ActionFragmentDordaTec.newsListType as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NewsListType::class.java)) {
                putSerializable("newsListType", this@ActionFragmentDordaTec.newsListType as Serializable?)
            } else {
                throw UnsupportedOperationException(NewsListType::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
            }
            putBoolean("is1stLevel", is1stLevel)
        }

    }

    data class ActionFragmentVideos(
        val is1stLevel: Boolean = true
    ) : NavDirections {

        /**
         * The actionId is a constant resource ID, the same for every instance of this class.
         */
        override val actionId = R.id.action_fragment_videos

        override val arguments: Bundle get() = Bundle().apply {
            putBoolean("is1stLevel", is1stLevel)
        }

    }

    /**
     * Equality covers all eight properties, so two see-all directions are equal only when every
     * string and flag matches.
     */
    data class ActionFragmentVideoSeeAll(
        val toolbarTitle: String?, val exploreShowType: String?, val region: String?,
        val sectionTitle: String?, val isAllVids: Boolean, val isCatchUp: Boolean,
        val isSportdaysHub: Boolean, val isTrackHub: Boolean
    ) : NavDirections {

        override val actionId = R.id.action_fragment_video_see_all

        override val arguments: Bundle get() = Bundle().apply {
            // putString accepts null, so a null toolbarTitle still creates the key with a null
            // value, and containsKey reports true.
            putString("toolbarTitle", toolbarTitle)
            putString("exploreShowType", exploreShowType)
            putBoolean("isAllVids", isAllVids)
            putBoolean("isCatchUp", isCatchUp)
            putBoolean("isSportdaysHub", isSportdaysHub)
            putBoolean("isTrackHub", isTrackHub)
            // region and sectionTitle are written after the flags. Because every key is distinct,
            // the order of the puts does not change the resulting Bundle.
            putString("region", region)
            putString("sectionTitle", sectionTitle)
        }

    }

    data class ActionFragmentElteTor(
        val showId: Long
    ) : NavDirections {

        override val actionId = R.id.action_fragment_video_show_profile

        override val arguments: Bundle get() = Bundle().apply {
            // putLong stores the value as is, so any Long, including 0 or a negative number,
            // reaches the destination unchanged.
            putLong("showId", showId)
        }

    }

    data class ActionFragmentPodcastsV2(
        val is1stLevel: Boolean = true
    ) : NavDirections {

        override val actionId = R.id.action_fragment_podcastsV2

        override val arguments: Bundle get() = Bundle().apply {
            putBoolean("is1stLevel", is1stLevel)
        }

    }

    /**
     * The default null lets ActionLoginActivity() be constructed with no argument, unlike the
     * factory function.
     */
    data class ActionLoginActivity(
        val otl: String? = null
    ) : NavDirections {

        override val actionId = R.id.action_loginActivity

        override val arguments: Bundle get() = Bundle().apply {
            // A null otl is still written, so the destination sees the key with a null value
            // rather than a missing key.
            putString("otl", otl)
        }

    }

    data class ActionPodcastV2ShowProfile(
        val showId: Long, val isStatusBarTranslucent: Boolean
    ) : NavDirections {

        /**
         * The same showId key is used by ActionFragmentElteTor, but the two classes go to
         * different action IDs.
         */
        override val actionId = R.id.action_telviLia_show_profile

        override val arguments: Bundle get() = Bundle().apply {
            // The Long showId and the Boolean are stored under separate keys, in no order the
            // destination depends on.
            putLong("showId", showId)
            putBoolean("isStatusBarTranslucent", isStatusBarTranslucent)
        }

    }

    data class ActionSenTalk(
        val steamTitle: String, val userName: String, val baseShowId: String
    ) : NavDirections {

        override val actionId = R.id.actionSenTalk

        override val arguments: Bundle get() = Bundle().apply {
            // All three values are non-null Strings, so every key is present with a non-null value
            // whenever this Bundle is built.
            putString("steamTitle", steamTitle)
            putString("userName", userName)
            putString("baseShowId", baseShowId)
        }

    }

}
