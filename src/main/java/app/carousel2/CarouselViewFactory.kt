/*
 * Maps today items to carousel view types and creates the matching view holder for each type.
 * itemTypeOf picks the type for a model. createViewHolder receives the integer viewType and turns
 * it back into an ItemType through fromViewType. It then chooses the holder class and passes it
 * the click handler, the enabled flag or the item click callback from ClickConfig. Each ItemType
 * also carries the binding variable used when the model is bound.
 */
package app.carousel2

import adapter.ViewHolderFactory
import adapter.ViewType
import android.view.View
import app.audio2.BardeenTodayBindingVariables
import app.click.ClickConfig
import app.today.carousel.ArticleViewHolder
import app.today.carousel.CarouselItemViewHolder
import app.today.carousel.ContentCardViewHolder
import app.today.carousel.FixtureCardViewHolder
import app.today.carousel.LinkViewHolder
import app.today.carousel.PodcastCardViewHolder
import app.today.carousel.PodcastSectionViewHolder
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import recycler.BaseViewHolder

class CarouselViewFactory(
	val carouselClickHelper: ClickConfig
) : ViewHolderFactory<TodayItem, BaseViewHolder<TodayItem>, CarouselViewFactory.ItemType> {
	override fun getViewType(type: Int): ItemType = itemTypeFor(type)

	override fun getViewTypeOf(model: TodayItem): ItemType = itemTypeOf(model)

	fun itemTypeFor(viewType: Int): ItemType {
		return ItemType.fromViewType(viewType)
	}

	/**
	 * The when covers every sealed ItemType, so a new type needs a branch here. Header, Title and
	 * Subtitle share ContentCardViewHolder, and the result is cast unchecked to
	 * BaseViewHolder<TodayItem>.
	 */
	override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<TodayItem> {
		return when (itemTypeFor(viewType)) {
			ItemType.HeaderType, ItemType.TitleType, ItemType.SubtitleType -> ContentCardViewHolder(view, carouselClickHelper.clickHandler)
			ItemType.GridType -> ArticleViewHolder(view, carouselClickHelper.clickHandler)
			ItemType.BannerType -> PodcastCardViewHolder(view, carouselClickHelper.clickHandler)
			ItemType.ListType -> CarouselItemViewHolder(view, carouselClickHelper.clickHandler)
			ItemType.ShelfType -> PodcastSectionViewHolder(view, carouselClickHelper.clickHandler, carouselClickHelper.enabled)
			ItemType.FooterType -> LinkViewHolder(view, carouselClickHelper.onItemClick)
			ItemType.LoadingType -> FixtureCardViewHolder(view, carouselClickHelper.onItemClick)
		} as BaseViewHolder<TodayItem>
	}

	/**
	 * Has no else branch, so a new TodayItem subtype must be mapped here. In this mapping only
	 * OldNewsItem can yield Header, Title or Subtitle, because it supplies its own itemType.
	 */
	fun itemTypeOf(model: TodayItem): ItemType {
		return when(model) {
			is TodayItem.ReviewItem -> ItemType.ListType
			is TodayItem.RecipesItem -> ItemType.GridType
			is TodayItem.PodcastVerticalItem -> ItemType.ShelfType
			is TodayItem.LocationItem -> ItemType.BannerType
			is TodayItem.OldNewsItem -> model.itemType
			is TodayItem.PodcastCategoryItem -> ItemType.FooterType
			is TodayItem.PodcastSectionItem -> ItemType.LoadingType
		}
	}

	/**
	 * The integer viewType values must stay distinct, because fromViewType returns the first entry
	 * whose value matches.
	 */
	sealed class ItemType(viewType: Int, bindingVariable: Int) :
		ViewType(viewType, bindingVariable) {

		object HeaderType : ItemType(11, BardeenTodayBindingVariables.contentItem)
		object TitleType : ItemType(12, BardeenTodayBindingVariables.contentItem)
		object SubtitleType : ItemType(13, BardeenTodayBindingVariables.contentItem)
		object FooterType : ItemType(31, BardeenTodayBindingVariables.footerItem)
		object LoadingType : ItemType(33, BardeenTodayBindingVariables.loadingItem)
		object ShelfType : ItemType(22, BardeenTodayBindingVariables.shelfItem)
		object GridType : ItemType(23, BardeenTodayBindingVariables.gridItem)
		object BannerType : ItemType(24, BardeenTodayBindingVariables.bannerItem)
		object ListType : ItemType(25, BardeenTodayBindingVariables.listItem)

		/**
		 * HeaderType is left out of the list because it is the fallback, so both 11 and an
		 * unlisted value such as 99 resolve to HeaderType.
		 */
		companion object {
			// Unknown view types fall back to the header type
			fun fromViewType(viewType: Int) = listOf(
				SubtitleType,
				TitleType,
				GridType,
				BannerType,
				ListType,
				ShelfType,
				FooterType,
				LoadingType,
			).firstOrNull { it.viewType == viewType } ?: HeaderType
		}
	}

}
