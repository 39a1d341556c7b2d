/*
 * Fills a CarouselView with a fixed one-item list: a single LocationItem, which the carousel
 * factory renders as a banner card.
 */
package app.carousel2

import android.content.Context
import com.lormeria.bardeen.feature.today.ui.carousel.CarouselView
import com.lormeria.bardeen.feature.today.ui.today.TodayItem

fun bindCarousel(view: CarouselView, context: Context){
     populateCarousel(view, context)
}

fun populateCarousel(view: CarouselView, context: Context){
     view.setList(listOf(TodayItem.LocationItem("title", "", null)))
}
