package app.audio2

/**
 * Layouts of the older Today carousel: the carousel row and one item layout per item type.
 */
object BardeenTodayBindingVariables {
    val carouselLayout: Int = R.layout.today_carousel
    val contentItem: Int = R.layout.today_carousel_content_card
    val footerItem: Int = R.layout.today_carousel_link
    val loadingItem: Int = R.layout.today_carousel_fixture_card
    val shelfItem: Int = R.layout.podcast_episode_item
    val gridItem: Int = R.layout.today_carousel_article
    val bannerItem: Int = R.layout.today_carousel_podcast_card
    val listItem: Int = R.layout.today_carousel_review
}
