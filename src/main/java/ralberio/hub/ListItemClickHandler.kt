/*
 * Turns clicks on hub list items into navigation calls on a Navigator supplied by the host. Header
 * and section clicks go through onSeeAllClicked, and card clicks go through onCardClicked. The two
 * section helpers just forward to these methods. Item types with no matching branch do nothing
 * beyond the verbose log line.
 */
package ralberio.hub

import app.dordatec.compose.DordaTecComposeAdapter.ListItem
import app.dordatec.compose.DordaTecComposeAdapter.ListItem.MarkedItem
import app.dordatec.compose.DordaTecComposeAdapter.ListItem.LatestNewsHeaderItem
import app.dordatec.compose.DordaTecComposeAdapter.ListItem.LatestNewsCardItem
import app.dordatec.compose.DordaTecComposeAdapter.ListItem.EmptyItem
import app.dordatec.compose.DordaTecComposeAdapter.ListItem.SectionItem
import app.dordatec.compose.DordaTecComposeAdapter.ListItem.PodcastShowProfilesItem
import app.news.cache.ArticleEntity
import app.podcast.shows.ShowProfile

open class ListItemClickHandler(
    private val navigator: Navigator
) {

    interface Navigator {
        fun openList(showVideos: Boolean)
        fun openNewsDetail(title: String, region: String)
        fun openFullList()
        fun openArticle(clicked: MarkedItem)
        fun playVideo(
            comboId: String?,
            videoTitle: String?,
            isLive: Boolean = false,
            bePlayedImmediately: Boolean = true,
            section: String?,
            region: String?
        )

        fun openTopic(id: Long)
    }

    fun onSeeAllClicked(model: ListItem) {
        timber.log.Timber.v("Clicked on see all %s", model)
        when (model) {
            is LatestNewsHeaderItem -> {
                // Titles are matched exactly and case-sensitively: "News" opens the list without
                // videos, "Videos" opens the one with videos, and any other title opens the full
                // list.
                when (model.title) {
                    "News" -> {
                        navigator.openList(showVideos = false)
                    }
                    "Videos" -> {
                        navigator.openList(showVideos = true)
                    }
                    else -> {
                        navigator.openFullList()
                    }
                }
            }
            is EmptyItem -> {
                navigator.openFullList()
            }
            is SectionItem -> {
                // The section's own title and region select the detail screen.
                navigator.openNewsDetail(model.sectionTitle, model.sectionRegion)
            }
            else -> {}
        }
    }

    open fun onCardClicked(model: MarkedItem) {
        timber.log.Timber.v("Clicked on card %s", model)
        // The card's isVideo flag decides between opening the article and playing it. Cards of any
        // other type skip both branches.
        if (model is LatestNewsCardItem && !model.model.isVideo) {
            navigator.openArticle(model)
        } else  if (model is LatestNewsCardItem && model.model.isVideo) {
            // isLive and bePlayedImmediately are left at their defaults, false and true.
            navigator.playVideo(
                comboId = model.model.comboId,
                videoTitle = model.model.videoTitle,
                section = model.model.section,
                region = model.model.region
            )
        } else if (model is PodcastShowProfilesItem.PodcastV2SectionItem) {
            // The topic id is the show's showId, read through the id extension below.
            navigator.openTopic(id = model.model.id)
        }
    }

    /** A section's title opens the section's list, as its "see all" does. */
    fun onSectionClicked(model: ListItem) = onSeeAllClicked(model)

    /** A card in a section row opens like any other card. */
    fun onNewsItemClicked(model: MarkedItem) = onCardClicked(model)
}

/** What the player is given for a hub video: the address it streams from and its headline. */
private val ArticleEntity.comboId: String? get() = url
private val ArticleEntity.videoTitle: String? get() = title

/** The hub section (ad target) a video was listed under; hub articles carry no region. */
private val ArticleEntity.section: String? get() = target
private val ArticleEntity.region: String? get() = null

/**
 * Maps a podcast show's showId to the id passed when its topic is opened.
 */
private val ShowProfile.id: Long get() = showId
