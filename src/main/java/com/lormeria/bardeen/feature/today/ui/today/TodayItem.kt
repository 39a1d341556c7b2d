/*
 * Row data for the today screen's carousels. Each subclass carries its own fields and either fixes
 * the CarouselViewFactory item type it is shown with, lets the caller choose it (OldNewsItem), or
 * leaves it null (ReviewItem and RecipesItem).
 */
package com.lormeria.bardeen.feature.today.ui.today

import app.audio2.AudioSource
import app.carousel2.CarouselViewFactory
import app.res.PodcastCard
import recycler.ListItem

/**
 * Sealed, so a when over TodayItem can list every subclass without an else branch.
 */
sealed class TodayItem(open val viewType: CarouselViewFactory.ItemType? = null) : ListItem() {
    data class LocationItem(
        val title: String?,
        val imageUrl: String?,
        val url: AudioSource?,
    ) : TodayItem(viewType = CarouselViewFactory.ItemType.BannerType)

    data class OldNewsItem(
        val imgUrl: String,
        val title: String,
        val subtitle: String,
        val url: AudioSource?,
        override val viewType: CarouselViewFactory.ItemType,
    ) : TodayItem(viewType) {
        /**
         * An alias that returns viewType unchanged.
         */
        val itemType: CarouselViewFactory.ItemType get() = viewType
    }

    data class PodcastCategoryItem(
        val title: String?,
        val imageUrl: String?,
        val categoryId: Long,
        val toolbarTitle: String,
    ) : TodayItem(viewType = CarouselViewFactory.ItemType.FooterType)

    /**
     * Unlike the other items, its fields are mutable vars that default to null, and it passes no
     * view type.
     */
    data class ReviewItem protected constructor(
        var title: String? = null,
        var imageUrl: String? = null,
        var url: AudioSource? = null,
    ) : TodayItem()

    data class RecipesItem protected constructor(
        var title: String? = null,
        var imageUrl: String? = null,
        var url: AudioSource? = null,
    ) : TodayItem()

    data class PodcastSectionItem(
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
        val showId: Long,
    ) : TodayItem(viewType = CarouselViewFactory.ItemType.LoadingType)

    data class PodcastVerticalItem(
        val id: String,
        val payload: PodcastCard.PodcastModelCard,
        val url: AudioSource?,
        val isPlaying: Boolean = false,
    ) : TodayItem(viewType = CarouselViewFactory.ItemType.ShelfType)
}
