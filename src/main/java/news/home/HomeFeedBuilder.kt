/*
 * Converts cached ArticleEntity lists into home-feed items. buildFeed turns a whole list into one
 * grid with at most one ad in it. mapArticle maps a single article to a card, an odds item or an
 * ad. newsV2HomeAdsUseCase gives the base model for ad entries that appear in the data. adsUseCase
 * supplies the fallback ad used when the list has none.
 */
package news.home

import app.news.cache.ArticleEntity
import com.google.android.gms.ads.AdSize
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import time.TimeAgoFormatter

open class HomeFeedBuilder(
    private val faradayDateFormatter: TimeAgoFormatter,
    private val newsV2HomeAdsUseCase: AdSlotConfig,
    private val adsUseCase: AdSlotConfig,
) {
    open fun buildFeed(listArticles: List<ArticleEntity>): HomeItem.GridItems {
        val adItems = mutableListOf<HomeItem>()
        // -1 marks that no ad entry has been seen in the list.
        var adIndex = -1
        var adItem: HomeItem.AdItem? = null

        // Ad entries are not added in place; only the last one is kept and inserted afterwards
        listArticles.forEachIndexed { index, item ->
            when (item.type) {
                "ad" -> {
                    val config = newsV2HomeAdsUseCase.createAdView()
                    // A later ad entry overwrites the position and item of an earlier one, so only
                    // the last ad entry in the list survives.
                    adIndex = index
                    adItem = HomeItem.AdItem(
                        config.copy(
                            sectionName = item.target ?: config.sectionName,
                            adSize = AdSize.BANNER,
                        ),
                    )
                }

                "ad-MREC" -> {
                    val config = newsV2HomeAdsUseCase.createAdView()
                    adIndex = index

                    adItem = HomeItem.AdItem(
                        config.copy(
                            sectionName = item.target ?: config.sectionName,
                            adSize = AdSize.MEDIUM_RECTANGLE,
                        ),
                    )
                }

                else -> adItems.add(
                    HomeItem.LatestNewsCard(
                        model = item,
                        faradayDateFormatter.convertStringToTimeAgo(item.dateTime),
                    ),
                )
            }
        }

        // adIndex is an index into the original list, counted with ad entries included. For [news,
        // ad, news, news], adIndex is 1 and the three cards give size 3 > 1, so the ad goes back
        // to position 1. For [news, ad], the size is 1, so the ad is appended.
        if (adIndex > -1) {
            if (adItems.size > adIndex) {
                adItem?.let {
                    adItems.add(adIndex, it)
                }
            } else {
                adItem?.let { adItems.add(it) }
            }
        } else {
            // Fallback slot is the seventh position. With 10 cards the ad is inserted at index 6.
            // With 4 cards, or an empty list, it is appended at the end.
            adIndex = 6
            val adItem = HomeItem.AdItem(adsUseCase.createAdView())
            if (adItems.size > adIndex) {
                adItems.add(adIndex, adItem)
            } else {
                adItems.add(adItem)
            }
            val adIndexItem =
                adItems.last()
        }

        return HomeItem.GridItems(adItems)
    }

    /**
     * Only "news" and "video" can become a hero card. Any other type follows the per-type branches
     * whatever isHero is.
     */
    open fun mapArticle(
        isHero: Boolean,
        item: ArticleEntity,
    ): HomeItem {
        val homeItem =
            if (isHero && (item.type == "news" || item.type == "video")) {
                HomeItem.HeroCardItem(
                    model = item,
                    faradayDateFormatter.convertStringToTimeAgo(item.dateTime),
                )
            } else {
                when (item.type) {
                    "odds" -> {
                        // Odds items carry only the article's oddId and skip the date formatting.
                        return HomeItem.OddsCardItem(item.oddId)
                    }

                    "ad" -> {
                        val config = newsV2HomeAdsUseCase.createAdView()
                        return HomeItem.AdItem(
                            config.copy(
                                sectionName = item.target ?: config.sectionName,
                                adSize = AdSize.BANNER,
                            ),
                        )
                    }

                    "ad-MREC" -> {
                        // Same as the "ad" branch except for the medium-rectangle size, mirroring
                        // how buildFeed sizes the two ad types.
                        val config = newsV2HomeAdsUseCase.createAdView()
                        return HomeItem.AdItem(
                            config.copy(
                                sectionName = item.target ?: config.sectionName,
                                adSize = AdSize.MEDIUM_RECTANGLE,
                            ),
                        )
                    }

                    else -> {
                        // Any unrecognised type, including non-hero "news" and "video", becomes a
                        // latest-news card.
                        HomeItem.LatestNewsCard(
                            model = item,
                            faradayDateFormatter.convertStringToTimeAgo(item.dateTime),
                        )
                    }
                }
            }
        return homeItem
    }
}
