/*
 * Defines the rows a Today screen lists: a carousel of TodayItem entries with title, button text,
 * see-all payload and layout flags, or a row wrapping one ad model.
 */
package com.lormeria.bardeen.feature.today.ui.today

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import app.click.ClickPayload

sealed class TodayRowUiModel {

    /**
     * Either titleRes or title may supply the title, and both may be null.
     */
    data class CarouselUiModel(
        @StringRes val titleRes: Int?,
        val title: String?,
        @StringRes val buttonTextRes: Int?,
        val data: List<TodayItem>?,
        val onSeeAllClickedPayload: ClickPayload,
        val isVertical: Boolean,
        val isItemChangeAnimated: Boolean,
        @DrawableRes val backgroundRes: Int?
    ) : TodayRowUiModel()

    data class TodayRowUiAdModel(val adModel: BaseAdView.BaseAdModel) : TodayRowUiModel()

}

/** The row model under the name the Today state source lists its rows by. */
typealias StateSourceUiModel = TodayRowUiModel
