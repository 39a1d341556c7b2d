/*
 * Describes one carousel row for a dynamic recycler list. createView builds a CarouselView wired
 * to the click config, and bindView pushes the items, header, background and optional vertical
 * layout into it. Equality, hashing and toString cover every constructor property, so two models
 * built from the same values compare equal.
 */
package app.home

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.R
import app.click.ClickConfig
import app.click.ClickPayload
import com.lormeria.bardeen.feature.today.ui.carousel.CarouselView
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import ui.dynamic.DynamicRecyclerModel
import app.ui4.dp

class CarouselModel(
    val list: List<TodayItem>?,
    @StringRes val titleRes: Int? = null,
    val title: String? = null,
    @StringRes val buttonSeeAllRes: Int? = R.string.see_all_button_text,
    val isVertical: Boolean = false,
    val isItemChangeAnimated: Boolean = true,
    @DrawableRes val backgroundRes: Int? = null,
    val carouselClickHelper: ClickConfig,
    val onSeeAllClickedPayload: ClickPayload?
) : DynamicRecyclerModel<CarouselView>() {

    /**
     * Vertical carousels add a 7dp bottom margin to the base layout params. Horizontal ones keep
     * the base params unchanged.
     */
    override fun layoutParams(): FrameLayout.LayoutParams {
        return super.layoutParams().apply {
            if (isVertical) {
                bottomMargin = 7.dp
            }
        }
    }

    override fun bindView(view: CarouselView?) {
        view?.apply {
            setList(this@CarouselModel.list)
            bindHeader(titleRes, title, buttonSeeAllRes, onSeeAllClickedPayload)
            // A null backgroundRes becomes 0, which makes setBackgroundResource remove the
            // background rather than keep one left from an earlier bind.
            setBackgroundResource(backgroundRes ?: 0)
            if (isVertical) {
                applyListLayout()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselModel) return false

        if (list != other.list) return false
        if (titleRes != other.titleRes) return false
        if (title != other.title) return false
        if (buttonSeeAllRes != other.buttonSeeAllRes) return false
        if (isVertical != other.isVertical) return false
        if (isItemChangeAnimated != other.isItemChangeAnimated) return false
        if (backgroundRes != other.backgroundRes) return false
        if (carouselClickHelper != other.carouselClickHelper) return false
        if (onSeeAllClickedPayload != other.onSeeAllClickedPayload) return false

        return true
    }

    /**
     * Folds the same fields that equals compares, using the usual multiplier of 31. A null field
     * or a false flag adds 0, a true flag adds 1, and a resource id adds its int value.
     */
    override fun hashCode(): Int {
        var result = list?.hashCode() ?: 0
        result = 31 * result + (titleRes ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (buttonSeeAllRes ?: 0)
        result = 31 * result + (if (isVertical) 1 else 0)
        result = 31 * result + (if (isItemChangeAnimated) 1 else 0)
        result = 31 * result + (backgroundRes ?: 0)
        result = 31 * result + carouselClickHelper.hashCode()
        result = 31 * result + (onSeeAllClickedPayload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BardeenDynamicRecyclerViewCarouselModel(list=$list, titleRes=$titleRes, title=$title, " +
            "buttonSeeAllRes=$buttonSeeAllRes, isVertical=$isVertical, isItemChangeAnimated=$isItemChangeAnimated, " +
            "backgroundRes=$backgroundRes, carouselClickHelper=$carouselClickHelper, " +
            "onSeeAllClickedPayload=$onSeeAllClickedPayload)"
    }

    /**
     * The click config is attached once when the view is built, not on each bind, so
     * carouselClickHelper must be set when the view is created.
     */
    override fun createView(context: Context): CarouselView {
        return CarouselView(context).apply {
            setLambdas(carouselClickHelper)
        }
    }
}
