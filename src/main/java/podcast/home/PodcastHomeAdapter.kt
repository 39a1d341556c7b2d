/*
 * Renders a podcast home screen as one Compose LazyColumn, with an optional Android View on top,
 * one row per ComposeModel and a bottom spacer. PodcastHomeAdapter holds one sub-adapter per row
 * kind, and composeModel hands each model to the matching adapter. The HomeActionListener passes
 * through to most adapters so their rows can report user actions. The nested ComposeModel types
 * describe whole rows, CardModel types describe the items inside them, and PodcastShowSection and
 * PodcastShowCategory carry plain show and category data.
 */
package podcast.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.notification2.AudioNotificationData
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.FeaturedEntry
import app.podcast.shows.ShowEpisode
import app.podcast.shows.Subscription
import app.podcast.ui.HomeActionListener
import app.theme.R
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import podcast.search2.SearchModelAdapter

/**
 * Every member is open, so a subclass can replace any sub-adapter or override either composable to
 * change how a row kind is drawn.
 */
open class PodcastHomeAdapter(
    open val podcastSectionModelAdapter: PodcastSectionModelAdapter,
    open val podcastCategoryModelAdapter: PodcastCategoryModelAdapter,
    open val podcastMyEpisodeModelAdapter: MyEpisodeComposeAdapter,
    open val allShowsComposeAdapter: AllShowsComposeAdapter,
    open val podcastFeaturedComposeAdapter: PodcastFeaturedComposeAdapter,
    open val adComposeAdapter: AdComposeAdapter,
    open val searchModelAdapter: SearchModelAdapter
) {
    /**
     * When view is null the list starts directly with the first model; otherwise the view takes
     * index 0 and the models follow it.
     */
    @Composable
    open fun compose(list: List<ComposeModel>, podcastController: HomeActionListener, view: View? = null) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.background))
        ) {
            view?.let {
                item() {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize()) {
                        // Shows the given view as the first item of the list.
                        AndroidView(factory = {
                            if (view.parent != null) {
                                // Detach the view from its current parent before handing it to AndroidView
                                val parent = view.parent as ViewGroup
                                // Android lets a View have only one parent, and adding a view that
                                // is still attached elsewhere throws, so it must be removed first
                                // before it is placed again.
                                parent.removeView(view)
                            }
                            return@AndroidView view
                        },
                            modifier = Modifier,
                            update = {})

                    }
                }
            }
            // The index is ignored and no key is given, so Compose tracks the rows by position and
            // a row inserted mid-list shifts the identity of the rows after it.
            itemsIndexed(list) { _, item ->
                composeModel(item, podcastController)
            }
            item {
                // This trailing 16dp gap is always added, even when the model list is empty.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    @Composable
    open fun composeModel(model: ComposeModel, podcastController: HomeActionListener) {
        // SearchEmptyComposeModel has no branch here, so it reaches the else case and is only
        // logged, drawing nothing.
        when (model) {
            is ComposeModel.LoadingComposeModel -> {
                // The loading state reuses the search adapter's composeFakeView rather than an
                // adapter of this screen.
                searchModelAdapter.composeFakeView(podcastController)
            }

            is ComposeModel.PodcastSectionComposeModel -> {
                podcastSectionModelAdapter.compose(model, podcastController)
            }

            is ComposeModel.PodcastCategoryComposeModel -> {
                podcastCategoryModelAdapter.compose(model, podcastController)
            }

            is ComposeModel.MyEpisodeComposeModel -> {
                podcastMyEpisodeModelAdapter.compose(model, podcastController)
            }

            is ComposeModel.AdComposeModel -> {
                // Only the ad card is passed on; ad rows get no listener.
                adComposeAdapter.compose(model.adCardModel)
            }

            is ComposeModel.AllShowsComposeModel -> {
                // Only the placeholder card is passed on, not the whole model.
                allShowsComposeAdapter.compose(model.placeholder, podcastController)
            }

            is ComposeModel.FeaturedComposeModel -> {
                // A featured row whose list is empty draws nothing at all, title included, so it
                // takes no space in the list.
                if (!model.list.isNullOrEmpty()) {
                    podcastFeaturedComposeAdapter.Compose(model, podcastController)
                }
            }

            else -> {
                // Yet to implement
                timber.log.Timber.d("Yet to implement $model")
            }
        }
    }


    /**
     * Each subclass is one row of the home list, and composeModel picks the adapter by its type.
     */
    sealed class ComposeModel {
        class LoadingComposeModel : ComposeModel()

        data class SearchEmptyComposeModel(val placeholder: CardModel.SearchEmptyCardModel) :
            ComposeModel()

        data class FeaturedComposeModel(
            val title: String,
            val list: List<CardModel.FeaturedPodcastCardModel>
        ) :
            ComposeModel()

        data class MyEpisodeComposeModel(
            val title: String,
            val isSearch: Boolean,
            val myEpisodeCardList: List<CardModel.MyEpisodeCardModel>
        ) : ComposeModel()

        data class PodcastSectionComposeModel(
            val title: String,
            val podcastsCardList: List<CardModel.PodcastSectionCardModel>
        ) : ComposeModel()

        data class PodcastCategoryComposeModel(
            val title: String,
            val isImageBackground: Boolean,
            val podcastsCardList: List<CardModel.PodcastCategoryCardModel>
        ) : ComposeModel()

        data class AdComposeModel(
            val adCardModel: CardModel.AdCardModel
        ) : ComposeModel()

        data class AllShowsComposeModel(val placeholder: CardModel.AllShowsCardModel) :
            ComposeModel()
    }

    /**
     * The items inside a row; each wraps the domain data that its row adapter reads.
     */
    sealed class CardModel {
        data class SearchEmptyCardModel(val placeholder: String?) : CardModel()

        data class FeaturedPodcastCardModel(
            val podcastV2Featured: FeaturedEntry,
            val listShowEpisodes: List<ShowEpisode>
        ) : CardModel()

        /**
         * isFirstItem and isLastItem are stored per card, so whoever builds the list must set them
         * from each card's position.
         */
        data class MyEpisodeCardModel(
            val episodeWithState: EpisodeWithState,
            val subscription: Subscription?,
            val isFirstItem: Boolean,
            val isLastItem: Boolean,
            val audioNotificationData: AudioNotificationData,
            val unplayedPercentageProgress: Float?
        ) : CardModel()


        data class PodcastSectionCardModel(
            val podcastShowSection: PodcastShowSection
        ) : CardModel()

        data class PodcastCategoryCardModel(
            val podcastShowCategory: PodcastShowCategory
        ) : CardModel()

        data class AdCardModel(val adModel: BaseAdView.BaseAdModel) : CardModel()

        data class AllShowsCardModel(val placeholder: String?) : CardModel()
    }

    /**
     * showId is the only field that is not nullable, so the title, subtitle and image may each be
     * missing.
     */
    data class PodcastShowSection(
        val showId: Long,
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?
    )

    /**
     * Unlike title, toolbarTitle is not nullable, so a category always has a toolbar title.
     */
    data class PodcastShowCategory(
        val title: String?,
        val imageUrl: String?,
        val categoryId: Long,
        val toolbarTitle: String
    )
}
