/*
 * Renders the video home screen as a lazy column of sections. compose lays out the given
 * VideoHomeModel list in order and then appends one trailing item from
 * VideoHomeAdapterComposables. composeModel sends each model to the adapter for its kind and
 * passes the ProfileCallbacks through unchanged, so taps in every section reach the same handler.
 * Ads are drawn by the inherited carousel composeAd. The nested model classes carry the data, with
 * read-only aliases so each section adapter can read the same list or size under the name it uses.
 */
package videohome

import android.view.View
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.carousel.CarouselModelAdapter
import app.videosearch.SearchModelAdapter
import app.video.mapping.ElteTor
import app.video.mapping.ShowVideo
import app.video.mapping.VideoFeatured
import com.google.android.gms.ads.AdSize
import video.ui.ProfileCallbacks

/**
 * Draws the rows of the video home list (VideoHomeModel), each through the adapter for its kind,
 * and holds the cards inside them (CardModel).
 */
open class VideoHomeAdapter(
    private val allVideosGridComposer: AllVideosGridComposer,
    private val featuredModelAdapter: VideoFeaturedModelAdapter,
    private val showsSectionModelAdapter: VideoShowsSectionModelAdapter,
    private val exploreShowsModelAdapter: VideoExploreShowsModelAdapter,
    private val searchModelAdapter: SearchModelAdapter,
) : CarouselModelAdapter() {

    @Composable
    open fun compose(models: List<VideoHomeModel>, callbacks: ProfileCallbacks, view: View?) {
        LazyColumn {
            // Every row of the home list is composed with showBottomNav set to true.
            items(models) { model -> composeModel(model, callbacks, true) }
            // Added after the last model, so it ends the list even when models is empty.
            item { VideoHomeAdapterComposables.itemContent(this) }
        }
    }

    /** [showBottomNav] is false where the row is drawn outside the home screen (search results). */
    @Composable
    open fun composeModel(model: VideoHomeModel, callbacks: ProfileCallbacks, showBottomNav: Boolean) {
        // The when is exhaustive over the sealed VideoHomeModel, so adding a subclass fails to
        // compile until it gets a branch here.
        when (model) {
            is VideoHomeModel.FeaturedModel -> featuredModelAdapter.Compose(model, callbacks)
            is VideoHomeModel.ShowSectionsModel -> showsSectionModelAdapter.compose(model, callbacks)
            is VideoHomeModel.ExploreShowsModel -> exploreShowsModelAdapter.compose(model, callbacks, showBottomNav)
            is VideoHomeModel.AllVideosGridItemsSectionModel -> allVideosGridComposer.composeGridSection(model, callbacks, true)
            is VideoHomeModel.AllVideosModel -> allVideosGridComposer.composeAllVideos(model, callbacks, false)
            is VideoHomeModel.AdModel -> composeAd(
                sectionName = "videos",
                isEnabled = model.autoPlay,
                adPosition = model.pageSize,
                adSize = AdSize.MEDIUM_RECTANGLE,
                placeholderRes = model.maxShows,
                backgroundColorRes = model.featuredLimit
            )
            // The list's first row: the search bar, which opens the video search.
            is VideoHomeModel.LoadingModel -> searchModelAdapter.composeFakeView(callbacks)
        }
    }

    sealed class VideoHomeModel {
        /**
         * A plain class rather than a data class, so two LoadingModel instances are never equal,
         * unlike the data-class sections.
         */
        class LoadingModel : VideoHomeModel()

        data class FeaturedModel(val featuredCardList: List<CardModel.FeaturedCardModel>) : VideoHomeModel()

        /**
         * The thumbnail fields stay null unless the section sets sizes. The aliases below expose
         * them under card names.
         */
        data class ShowSectionsModel(
            val title: String,
            val items: List<CardModel.ShowSectionsCardModel>,
            val thumbnailWidth: Float? = null,
            val thumbnailRatioMax: Float? = null,
            val thumbnailRatioMin: Float? = null,
            val isLastPlayed: Boolean = false,
            val showSectionLimit: Int = 3,
            val autoPlay: Boolean = false,
        ) : VideoHomeModel() {
            val videosCardList: List<CardModel.ShowSectionsCardModel> get() = items
            // The catch-up row is the last-played one; its cards take the thumbnail sizes, and the
            // ads flag comes in as autoPlay.
            val isCatchUpSection: Boolean get() = isLastPlayed
            val isAdEnabled: Boolean get() = autoPlay
            val cardWidth: Float? get() = thumbnailWidth
            val cardHeight: Float? get() = thumbnailRatioMin
            val aspectRatioImageHeight: Float? get() = thumbnailRatioMax
        }

        /**
         * composeModel passes autoPlay as the ad's enabled flag, pageSize as its position,
         * maxShows as its placeholder resource and featuredLimit as its background colour
         * resource.
         */
        data class AdModel(
            val autoPlay: Boolean,
            val pageSize: Int,
            val featuredLimit: Int,
            val maxShows: Int,
        ) : VideoHomeModel()

        data class ExploreShowsModel(
            val title: String,
            val type: String,
            val items: List<CardModel.ExploreShowsCardModel>,
        ) : VideoHomeModel() {
            /**
             * Both aliases return the same items, so either name reads the identical list of
             * cards.
             */
            val exploreShowsCardList: List<CardModel.ExploreShowsCardModel> get() = items
            val showsCardList: List<CardModel.ExploreShowsCardModel> get() = items
        }

        /**
         * listVideos accepts any CardModel, so a grid section can mix card kinds. title may be
         * null.
         */
        data class AllVideosGridItemsSectionModel(
            val title: String?,
            val listVideos: List<CardModel>,
        ) : VideoHomeModel()

        data class AllVideosModel(val title: String?, val showVideo: CardModel.AllVideosCardModel) : VideoHomeModel()
    }

    /**
     * Card payloads. Show-section and explore cards accept a null payload, while featured and
     * all-videos cards always carry one.
     */
    sealed class CardModel {
        data class FeaturedCardModel(val videoFeatured: VideoFeatured) : CardModel()

        data class ShowSectionsCardModel(val showVideo: ShowVideo?) : CardModel()

        data class ExploreShowsCardModel(val elteTor: ElteTor?) : CardModel()

        data class AllVideosCardModel(val showVideo: ShowVideo) : CardModel()
    }
}
