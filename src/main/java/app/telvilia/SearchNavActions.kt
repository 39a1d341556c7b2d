/*
 * Builds the NavDirections used by podcast navigation, where each action pairs a fixed resource
 * action id with a Bundle of arguments produced on demand. The companion's factory functions are
 * the only way to get the two private search actions, and they return plain NavDirections, so
 * callers see no concrete type. mainAction wraps a generated direction, and subscriptionAction is
 * an ActionOnlyNavDirections with no arguments.
 */
package app.telvilia

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evlario.sen.ui.telviLia.showlist.PodcastV2ShowListDirections
import com.evlario.sen.R

class SearchNavActions {

    /**
     * podcast show list for a category or search keyword
     */
    data class ActionPodcastV2ShowList(
        val categoryId: Long,
        val searchKeyword: String,
        val toolbarTitle: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_telviLia_show_list

        /**
         * A fresh Bundle is built on each read from the current property values, so it always
         * reflects this action's fields.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("categoryId", categoryId)
                result.putString("searchKeyword", searchKeyword)
                result.putString("toolbarTitle", toolbarTitle)
                return result
            }
    }

    /**
     * podcast v2 search
     */
    private data class ActionPodcastV2Search(
        val isVoiceSearch: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_telviLia_search

        /**
         * Uses the same isVoiceSearch key as the compose search action; only the action id tells
         * the two apart.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isVoiceSearch", isVoiceSearch)
                return result
            }
    }

    /**
     * podcast compose search
     */
    private data class ActionPodcastComposeSearch(
        val isVoiceSearch: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_podcast_compose_search

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isVoiceSearch", isVoiceSearch)
                return result
            }
    }

    /**
     * factory functions to create actions
     */
    companion object {
        /**
         * Takes non-null values only; PodcastV2Navigation maps a missing category to 0 and a
         * missing keyword to an empty string before calling.
         */
        fun showListAction(
            categoryId: Long,
            searchKeyword: String,
            toolbarTitle: String,
        ): NavDirections = ActionPodcastV2ShowList(
            categoryId = categoryId,
            searchKeyword = searchKeyword,
            toolbarTitle = toolbarTitle,
        )

        fun composeSearchAction(
            voiceSearch: Boolean,
        ): NavDirections = ActionPodcastComposeSearch(
            isVoiceSearch = voiceSearch,
        )

        fun podcastV2SearchAction(
            voiceSearch: Boolean): NavDirections =
            ActionPodcastV2Search(
                isVoiceSearch = voiceSearch,
            )

        /**
         * Passes isFirstLevel through unchanged, unlike PodcastV2Navigation.createDirection, which
         * always sends false.
         */
        fun mainAction(categoryId: Long, isFirstLevel: Boolean): NavDirections =
            PodcastV2ShowListDirections.actionPodcastV2ShowProfile(
                categoryId,
                isFirstLevel,
            )

        /**
         * Carries only the action id; its arguments are empty.
         */
        fun subscriptionAction(): NavDirections = ActionOnlyNavDirections(
            R.id.action_telviLia_subscription,
        )
    }

}
