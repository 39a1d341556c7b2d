/*
 * A vertical stack rebuilt from a TodayUiModel. setUiModel removes every child and then adds one
 * full-width, wrap-height view per row: a configured CarouselView for carousel rows and a padded
 * BaseAdView for ad rows. A single LazyClickConfig is passed to every carousel, and
 * setClickHelpers binds it to the real ClickConfig. In the layout editor the view instead fills
 * itself with three sample carousels.
 */
package com.lormeria.bardeen.feature.today.ui.today

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.setPadding
import audio2.PreviewResources
import app.carousel2.CarouselViewFactory
import app.click.ClickConfig
import app.click.ClickPayload
import app.click.ClickPayloadAny
import app.click.LazyClickConfig
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.bardeen.feature.today.ui.carousel.CarouselView
import app.ui4.dp
import today.TodayUiModel

internal class TodayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every carousel created here receives this same instance, so one setClickHelpers call reaches
     * all of them.
     */
    val logger = LazyClickConfig(TodayView::class.java.simpleName)


    init {
        orientation = VERTICAL
        if (isInEditMode) {
            populatePreviews(this, context)
        }
    }

    private fun createLayoutParams(): LinearLayout.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The when covers both row kinds with no else branch, so each row yields exactly one view.
     */
    private fun createItemView(item: TodayRowUiModel): View {
        val view: View = when (item) {
            is TodayRowUiModel.CarouselUiModel -> {
                CarouselView.Companion
                CarouselView(context).also {
                    it.setList(item.data)
                    it.bindHeader(
                        titleRes = item.titleRes,
                        titleText = item.title,
                        buttonTextRes = item.buttonTextRes,
                        onSeeAllClickedPayload = ClickPayloadAny(item.onSeeAllClickedPayload),
                    )
                    it.setLambdas(logger)

                    // Removing the layout animation stops the cards from animating in when the row
                    // opts out.
                    if (!item.isItemChangeAnimated) {
                        it.clearLayoutAnimation()
                    }

                    // Applied after setList and bindHeader; it only changes orientation, spacing
                    // and padding.
                    if (item.isVertical) {
                        it.applyListLayout()
                    }

                    // A null backgroundRes becomes 0, which clears any background.
                    it.setBackgroundResource(item.backgroundRes ?: 0)
                }
            }
            is TodayRowUiModel.TodayRowUiAdModel -> {
                BaseAdView(context).also {
                    it.loadModel(item.adModel)
                    // Adds 20dp of padding on all four sides of the ad.
                    it.setPadding(20.dp)
                }
            }
        }
        return view
    }

    /**
     * Builds one carousel for each of TitleType, HeaderType and SubtitleType. Each gets preview
     * header resources and a single OldNewsItem whose viewType is that pair's type. The map
     * returns each pair unchanged, so forEach adds the carousels in list order.
     */
    private fun populatePreviews(view: TodayView, context: Context) {
        listOf(
            CarouselView(context) to CarouselViewFactory.ItemType.TitleType,
            CarouselView(context) to CarouselViewFactory.ItemType.HeaderType,
            CarouselView(context) to CarouselViewFactory.ItemType.SubtitleType,

            ).map {
            it.first.bindHeader(PreviewResources.TITLE,
                                null,
                                PreviewResources.BUTTON_TEXT,
                                ClickPayload())

            it.first.setList(
                listOf(
                    TodayItem.OldNewsItem(
                        imgUrl = "",
                        title = "preview title ${it.second}",
                        subtitle = "preview subtitle",
                        url = null,
                        viewType = it.second
                    )
                )
            )
            it
        }.forEach { view.addView(it.first) }
    }

    fun setClickHelpers(clickHelper: ClickConfig) {
        logger.bind(clickHelper)
    }

    /**
     * Every call builds new views. A null model or null data leaves the view empty, because the
     * old children are already removed.
     */
    fun setUiModel(uiModel: TodayUiModel?) {
        removeAllViews()
        uiModel?.data
                ?.map { createItemView(it) }
                ?.forEach { addView(it, createLayoutParams()) }
    }
}
