/*
 * Shows a grid of explore-show cards for a carousel adapter. composeGrid builds an adaptive lazy
 * grid: an optional hosted Android View comes first, then one card per list entry, then a bottom
 * spacer. composeCard draws each card. A click runs ClickAction, which passes the card's model to
 * the callback. In the grid, that callback is an ItemClickHandler, which ignores its argument and
 * sends the card it was built with to the ResultListener's onSelected.
 */
package app.seeall

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.maxwellComposedImage as composedImage
import app.carousel.CarouselModelAdapter
import app.design.R
import fonts.adjustedFontSize
import kotlin.jvm.internal.Ref
import video.ui.ResultListener

class SeeAllExploreShowsAdapter : CarouselModelAdapter() {

    /**
     * Wraps a nullable callback and its model so the Surface gets a no-argument click function;
     * with a null callback, a click does nothing.
     */
    class ClickAction(
        private val onClick: ((VideoSeeAllAdapter.SeeAllCardModel) -> Unit)?,
        private val model: VideoSeeAllAdapter.SeeAllCardModel.ExploreShowsCard
    ) {
        fun invokeClick() {
            onClick?.invoke(model)
        }
    }

    @Composable
    fun composeGrid(
        model: VideoSeeAllAdapter.SeeAllModel.ExploreShowsModel,
        videoController: ResultListener,
        view: View? = null
    ) {
        // The passed view is kept in a Ref that the grid content lambda reads when it builds the
        // header cell.
        val ref = Ref.ObjectRef<View?>().apply { this.element = view }
        val items = model.exploreShowsCardList
        // Adaptive fits as many columns as allow each to be at least 180dp wide, then shares the
        // width evenly; for example, 400dp gives two columns of 200dp.
        LazyVerticalGrid(columns = GridCells.Adaptive(180.dp)) {
            val currentView = ref.element
            // The header cell exists only when a view was passed, and like every other item here
            // it takes a single grid cell.
            if (currentView != null) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                        // The factory runs when the cell is first composed; update is empty, so
                        // later recompositions push nothing to the view.
                        AndroidView(
                            factory = { ctx ->
                                // A view can only have one parent, so detach it before hosting it here
                                if (currentView.parent != null) {
                                    (currentView.parent as ViewGroup).removeView(currentView)
                                }
                                ref.element = currentView
                                currentView
                            },
                            modifier = Modifier,
                            update = { }
                        )
                    }
                }
            }
            // An empty list adds no cards, but the header and the spacer are still emitted.
            if (items.isNotEmpty()) {
                itemsIndexed(items) { _, card ->
                    Box(modifier = Modifier) {
                        composeCard(
                            card,
                            ItemClickHandler(videoController, card)
                        )
                    }
                }
            }
            // The trailing spacer adds 16dp below the last row and occupies one cell of its own.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeCard(
        model: VideoSeeAllAdapter.SeeAllCardModel.ExploreShowsCard,
        onClick: ((VideoSeeAllAdapter.SeeAllCardModel) -> Unit)?
    ) {
        // Keyed on both the callback and the model, so the click function is rebuilt only when
        // either one changes.
        val clickAction = remember(onClick, model) { ClickAction(onClick, model)::invokeClick }
        // Padding is applied before the aspect ratio, so a 200dp cell leaves a 184dp-wide card
        // that is 184 / 2.3 = 80dp tall.
        Surface(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp).aspectRatio(2.3f),
            onClick = clickAction,
            shape = RoundedCornerShape(4.dp),
            elevation = 4.dp,
            content = {
                val backgroundImageUrl = model.elteTor?.backgroundImageUrl
                backgroundImageUrl.takeUnless { it.isNullOrBlank() }?.let {
                    // The image is drawn only for a non-null, non-blank URL; because Surface
                    // stacks its content, the Column below is drawn over it.
                    composedImage(url = it, placeholder = R.drawable.explore_show_placeholder)
                }
                Column(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 13.dp, vertical = 7.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title sits centred at the bottom, cut to two lines with an ellipsis; a
                    // missing title draws no text.
                    model.elteTor?.title?.let {
                        Text(
                            it,
                            modifier = Modifier.fillMaxWidth(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.h6.copy(
                                color = colorResource(R.color.explore_show_title),
                                fontSize = adjustedFontSize(15.sp),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * The callback argument is ignored, and the card captured at construction is always the one
     * reported.
     */
    private class ItemClickHandler(
        private val videoController: ResultListener,
        private val card: VideoSeeAllAdapter.SeeAllCardModel.ExploreShowsCard
    ) : Function1<VideoSeeAllAdapter.SeeAllCardModel, Unit> {
        override fun invoke(p1: VideoSeeAllAdapter.SeeAllCardModel) {
            videoController.onSelected(card)
        }
    }
}
