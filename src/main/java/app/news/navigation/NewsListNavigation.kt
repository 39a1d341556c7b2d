/*
 * Provides factory functions, in a companion object named Factory, that build NavDirections
 * through AppDirections. Each function passes its arguments through unchanged and returns the
 * result as is.
 */
package app.news.navigation

import androidx.navigation.NavDirections
import app.navigation.AppDirections
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier

class NewsListNavigation {
    companion object Factory {

        /**
         * Builds the news grid action. is1stLevel has no default, so every caller must state the
         * level.
         */
        fun createSeasonAction(
            bottomBarIdentifier: BottomBarIdentifier?,
            newsListType: NewsListType?,
            is1stLevel: Boolean,
        ): NavDirections {
            val createSeasonAction = AppDirections.newsGridAction(
                seasonType = bottomBarIdentifier,
                newsListType = newsListType,
                is1stLevel = is1stLevel
            )
            return createSeasonAction
        }

        /**
         * All four flags default to false. A caller naming only title, uri, category and mediaId
         * therefore gets an action with autoPlay, forceFull, isLive and isAudio all off.
         */
        fun createAction(
            title: String?,
            uri: String?,
            category: String?,
            mediaId: String?,
            autoPlay: Boolean = false,
            forceFull: Boolean = false,
            isLive: Boolean = false,
            isAudio: Boolean = false
        ): NavDirections {
            val createAction = AppDirections.newsAction(
                title, uri, category, mediaId, autoPlay, forceFull, isLive, isAudio
            )
            return createAction
        }
    }
}
