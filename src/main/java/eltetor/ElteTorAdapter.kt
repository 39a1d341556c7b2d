/*
 * Renders a show profile screen in Compose as a hero banner above a lazily laid-out list of rows,
 * where each row's sealed model type decides how it is drawn. The hero is built only from the
 * first list entry, and only when that entry is a shows model. Show and all-videos rows go to the
 * two injected adapters together with the ProfileEvents controller, ad rows go to composeAd, and
 * the hero and its title are drawn here. The hero's back icon calls refresh on the same
 * controller.
 */
package eltetor

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdSize
import app.carousel.CarouselModelAdapter
import app.ads.maxwellComposedImage as composedImage
import timber.log.Timber
import fonts.adjustedFontSize
import app.theme.R
import app.video.mapping.ShowVideo
import app.video.mapping.ElteTor
import video.ui.ProfileEvents

/**
 * Composable functions in this class use lowercase names, so the lint rule for composable naming
 * is suppressed for the class.
 */
@SuppressLint("ComposableNaming")
class ElteTorAdapter(
    private val allVideosModelAdapter: AllVideosShowProfileModelAdapter,
    private val showElteTorModelAdapter: ShowElteTorModelAdapter,
) : CarouselModelAdapter() {

    /**
     * Each Model instance becomes one row of the LazyColumn in compose, and composeModel picks the
     * drawing code from its subtype.
     */
    sealed class Model {
        data class ShowsModel(val show: CardModel.ShowsCardModel) : Model()
        data class AllVideosModel(
            val title: String?,
            val listVideos: List<CardModel>,
        ) : Model()

        /**
         * adIdRes is passed to composeAd as adPosition, and isAdEnabled is passed as its isEnabled
         * flag.
         */
        data class AdModel(
            val isAdEnabled: Boolean,
            val adIdRes: Int,
        ) : Model()
    }


    /**
     * Card-level data: shows cards wrap a nullable ElteTor that the hero and title null-check
     * field by field, and all-videos cards wrap one ShowVideo each.
     */
    sealed class CardModel {
        data class ShowsCardModel(val elteTor: ElteTor?) : CardModel()
        data class AllVideosCardModel(
            val showVideo: ShowVideo,
        ) : CardModel()
    }


    private val thumbnailHeight = 90.dp

    @Composable
    fun compose(list: List<Model>, videoController: ProfileEvents) {
        // Only the first element is examined, so an empty list or a list that starts with another
        // model type shows no hero at all.
        val showsModel = list.firstOrNull() as? Model.ShowsModel
        Column {
            showsModel?.let {
                composeHeroImage(it, videoController)
            }
            LazyColumn(
                modifier = Modifier.background(colorResource(id = R.color.profile_background))
            ) {
                // Every model is rendered here, including a leading ShowsModel, which therefore
                // appears both in the hero and as a list row drawn by showElteTorModelAdapter.
                itemsIndexed(list) { _, model ->
                    composeModel(model = model, videoController)
                }
                item {}
            }
        }
    }


    /**
     * The card is 1.98 times as wide as it is tall, so a 360dp wide screen gets a hero about 182dp
     * high, with only its bottom corners rounded at 20dp.
     */
    @Composable
    fun composeHeroImage(model: Model.ShowsModel, videoController: ProfileEvents) {
        // Hero image top
        Card(
            modifier = Modifier
                .aspectRatio(1.98f)
                .fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 20.dp, bottomStart = 20.dp),
            elevation = 4.dp

        ) {
            // The image is drawn only when both elteTor and its heroImageUrl are non-null;
            // otherwise the card shows only the gradient layer.
            model.show.elteTor?.heroImageUrl?.let {
                composedImage(
                    url = it, modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                    placeholder = 0
                )
            }
            // The gradient box fills the card and is declared after the image, so it is drawn over
            // it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = Brush.verticalGradient(listOf(colorResource(id = R.color.hero_gradient_start), colorResource(id = R.color.hero_gradient_end)))),
            ) {
                // Inset so the enlarged touch target of the back icon stays aligned with the title
                val iconPadding = 4.dp
                // With iconPadding at 4dp, this box starts 12dp from the edge and the icon is 26dp
                // square (18 + 4 + 4), so its bounds extend 4dp past the title's 16dp start inset.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(90.dp)
                        .padding(start = 16.dp - iconPadding, end = 16.dp - iconPadding, bottom = 24.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack, "back", modifier = Modifier
                            .size(18.dp + iconPadding + iconPadding)
                            .align(Alignment.BottomStart)
                            .clickable {
                                // Tapping the back icon does not navigate; it only calls refresh
                                // on the controller.
                                videoController.refresh()
                            },
                        tint = colorResource(id = R.color.hero_content)
                    )
                }
                // The title column uses the same 24dp bottom inset as the icon box, and because it
                // is declared later it is drawn above that box.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp, 0.dp, 0.dp, 24.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start

                ) {
                    composeShowTitle(model.show)
                }
            }
        }
    }


    @Composable
    fun composeModel(model: Model, videoController: ProfileEvents) {
        // Ad rows always use the "video" label, a standard banner size, no top padding and the ad
        // background color.
        when (model) {
            is Model.AllVideosModel -> allVideosModelAdapter.Compose(
                model,
                videoController
            )

            is Model.AdModel -> composeAd(
                "video",
                isEnabled = model.isAdEnabled,
                adPosition = model.adIdRes,
                adSize = AdSize.BANNER,
                topPadding = 0.dp,
                backgroundColorRes = R.color.ad_background
            )
            is Model.ShowsModel -> showElteTorModelAdapter.compose(model, videoController)
            else -> Timber.d("Yet to implement $model")
        }
    }


    /**
     * Each text is limited to one line with an ellipsis, and its font size is passed through
     * adjustedFontSize starting from the theme's size.
     */
    @Composable
    fun composeShowTitle(show: CardModel.ShowsCardModel) {
        val elteTor = show.elteTor
        elteTor?.title?.let {
            Text(
                text = it,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h2.copy(
                    color = colorResource(id = R.color.hero_content),
                    fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize)
                )
            )
        }
        // The subtitle is shown only when it is non-null, so a show with only a title gets a
        // single line under the hero.
        elteTor?.subtitle?.let {
            Text(
                text = it,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(id = R.color.hero_content),
                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize)
                )
            )
        }
    }
}
