package videohome

import app.video.mapping.ElteTor
import app.video.mapping.ShowVideo
import app.video.mapping.VideoFeatured

/**
 * The rows of the video home list (VideoHomeModel) and the cards inside them (CardModel).
 */
open class VideoHomeAdapter {

    sealed class VideoHomeModel {
        class LoadingModel : VideoHomeModel()

        data class FeaturedModel(val featuredCardList: List<CardModel.FeaturedCardModel>) : VideoHomeModel()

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
        }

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
            val exploreShowsCardList: List<CardModel.ExploreShowsCardModel> get() = items
        }

        data class AllVideosGridItemsSectionModel(
            val title: String?,
            val listVideos: List<CardModel>,
        ) : VideoHomeModel()

        data class AllVideosModel(val showVideo: ShowVideo?) : VideoHomeModel()
    }

    sealed class CardModel {
        data class FeaturedCardModel(val videoFeatured: VideoFeatured) : CardModel()

        data class ShowSectionsCardModel(val showVideo: ShowVideo?) : CardModel()

        data class ExploreShowsCardModel(val elteTor: ElteTor?) : CardModel()

        data class AllVideosCardModel(val showVideo: ShowVideo) : CardModel()
    }
}
