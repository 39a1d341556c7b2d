/*
 * Gives the shared base adapter the today carousel's view types and view holders through a
 * CarouselViewFactory built from the click configuration.
 */
package app.carousel2

import adapter.BaseAdapter
import app.click.ClickConfig
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import recycler.BaseViewHolder

class CarouselAdapter(carouselClickHelper: ClickConfig
) : BaseAdapter<TodayItem, BaseViewHolder<TodayItem>, CarouselViewFactory.ItemType>(
	CarouselViewFactory(carouselClickHelper)
)
