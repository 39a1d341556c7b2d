/*
 * Decides how a see-all screen is drawn. compose sends a SeeAllModel to either the explore-shows
 * grid or the video grid, passing along the ResultListener and the optional View. The nested
 * sealed classes define those models. A VideoModel may hold any SeeAllCardModel, so video and ad
 * cards can mix, while an ExploreShowsModel holds only explore-show cards.
 */
package app.seeall

import android.view.View
import androidx.compose.runtime.Composable
import app.video.mapping.ShowVideo
import app.video.mapping.ElteTor
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import timber.log.Timber
import video.ui.ResultListener

class VideoSeeAllAdapter(
    private val seeAllExploreShowsModelAdapter: SeeAllExploreShowsAdapter,
    private val seeAllVideosModelAdapter: SeeAllVideosModelAdapter
) {

    @Composable
    fun compose(
        model: SeeAllModel,
        videoController: ResultListener,
        view: View? = null,
        spanCount: Int = 2
    ) {
        // spanCount, which defaults to two, is passed only to the video grid; the explore grid
        // gets just the model, the listener and the view.
        when (model) {
            is SeeAllModel.ExploreShowsModel ->
                seeAllExploreShowsModelAdapter.composeGrid(model, videoController, view)

            is SeeAllModel.VideoModel ->
                seeAllVideosModelAdapter.composeVideoGrid(model, videoController, view, spanCount)

            else ->
                Timber.d("Yet to implement $model")
        }
    }

    /**
     * VideoModel lists may mix video and ad cards, which is why it holds the base card type rather
     * than VideosCard.
     */
    sealed class SeeAllCardModel {
        data class VideosCard(val showVideo: ShowVideo?) : SeeAllCardModel()
        data class AdsCardModel(val adModel: BaseAdView.BaseAdModel) : SeeAllCardModel()
        data class ExploreShowsCard(val elteTor: ElteTor?) : SeeAllCardModel()
    }

    sealed class SeeAllModel {
        data class VideoModel(val videosList: List<SeeAllCardModel>) : SeeAllModel()
        data class ExploreShowsModel(val exploreShowsCardList: List<SeeAllCardModel.ExploreShowsCard>) : SeeAllModel()
    }
}
