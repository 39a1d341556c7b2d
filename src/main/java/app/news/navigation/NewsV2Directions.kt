/*
 * Defines the navigation actions that leave the news v2 screens. The grid and list actions carry
 * the same three arguments, and the search action carries a voice flag. Each action pairs a
 * resource action ID with an arguments getter that writes a new Bundle on every read. The keys it
 * writes are the ones NewsV2GridFragmentArgs and NewsV2ListFragmentArgs read back. The
 * ActionFactory companion builds the actions.
 */
package app.news.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import java.io.Serializable

class NewsV2Directions {

    /**
     * Equality and hashCode come from the three constructor values only, so two grid actions with
     * the same arguments are equal.
     */
    data class ActionNewsV2Grid(
        val seasonType: BottomBarIdentifier?,
        val newsListType: NewsListType?,
        val is1stLevel: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_newsV2_grid

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each access, so changes made to a returned Bundle never
                // feed back into this action.
                val __outBundle = Bundle()
                // The branch is chosen from the declared class, not the value. If
                // BottomBarIdentifier implements Parcelable, the value is stored with
                // putParcelable; else if it is Serializable, with putSerializable; otherwise every
                // read throws. A null seasonType is still written, so the key is always present.
                if (Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                    __outBundle.putParcelable("seasonType", this.seasonType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                    __outBundle.putSerializable("seasonType", this.seasonType as Serializable?)
                } else {
                    throw UnsupportedOperationException(BottomBarIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same rule applies to newsListType. Because both keys are always written, the
                // Args readers never reach their missing-key error for bundles built here.
                if (Parcelable::class.java.isAssignableFrom(NewsListType::class.java)) {
                    __outBundle.putParcelable("newsListType", this.newsListType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NewsListType::class.java)) {
                    __outBundle.putSerializable("newsListType", this.newsListType as Serializable?)
                } else {
                    throw UnsupportedOperationException(NewsListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Example: ActionNewsV2Grid(null, AllNews, false) yields seasonType=null,
                // newsListType=AllNews and is1stLevel=false.
                __outBundle.putBoolean("is1stLevel", this.is1stLevel)
                return __outBundle
            }
    }

    /**
     * Builds exactly the same Bundle as ActionNewsV2Grid. Only actionId differs, pointing at
     * R.id.action_newsV2_list.
     */
    data class ActionNewsV2List(
        val seasonType: BottomBarIdentifier?,
        val newsListType: NewsListType?,
        val is1stLevel: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_newsV2_list

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                    __outBundle.putParcelable("seasonType", this.seasonType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BottomBarIdentifier::class.java)) {
                    __outBundle.putSerializable("seasonType", this.seasonType as Serializable?)
                } else {
                    throw UnsupportedOperationException(BottomBarIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(NewsListType::class.java)) {
                    __outBundle.putParcelable("newsListType", this.newsListType as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NewsListType::class.java)) {
                    __outBundle.putSerializable("newsListType", this.newsListType as Serializable?)
                } else {
                    throw UnsupportedOperationException(NewsListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                __outBundle.putBoolean("is1stLevel", this.is1stLevel)
                return __outBundle
            }
    }

    /**
     * A plain Boolean needs no Parcelable or Serializable check, so this getter cannot throw.
     */
    data class ActionFragmentNewsv2Search(
        val isVoiceSearch: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_newsv2_search

        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                __outBundle.putBoolean("isVoiceSearch", this.isVoiceSearch)
                return __outBundle
            }
    }

    /**
     * The factory functions return the concrete actions typed as NavDirections, so callers see
     * only actionId and arguments.
     */
    companion object ActionFactory {
        fun newsGridAction(
            seasonType: BottomBarIdentifier?,
            newsListType: NewsListType?,
            is1stLevel: Boolean,
        ): NavDirections {
            return ActionNewsV2Grid(seasonType, newsListType, is1stLevel)
        }

        fun newsListAction(
            seasonType: BottomBarIdentifier?,
            newsListType: NewsListType?,
            is1stLevel: Boolean,
        ): NavDirections {
            return ActionNewsV2List(seasonType, newsListType, is1stLevel)
        }

        fun searchAction(isVoiceSearch: Boolean): NavDirections {
            return ActionFragmentNewsv2Search(isVoiceSearch)
        }
    }
}
