/*
 * Turns one ArticleEntity into a list item chosen by its type string. "ad" and "ad-MREC" give ad
 * items built from the use case's ad model, sized as a banner or a medium rectangle. "odds" gives
 * an odds card keyed by oddId. Any other type gives a news card with a relative time string.
 */
package app.ralberio

import app.news.cache.ArticleEntity
import app.dordatec.compose.DordaTecComposeAdapter
import com.google.android.gms.ads.AdSize
import time.TimeAgoFormatter

internal class ArticleItemMapper(
    private val faradayDateFormatter: TimeAgoFormatter,
    private val dordaTecV1AdsUseCase: DordaTecAdsUseCase
) {
    fun toArticleItem(
        isSectionIllustrationAllow: Boolean,
        article: ArticleEntity
    ): DordaTecComposeAdapter.ListItem {
        return when (article.type) {
            "ad" -> {
                // buildAdView creates a new model on each read, so copying and changing it here
                // leaves other items unaffected.
                val adModel = dordaTecV1AdsUseCase.buildAdView
                // A null target keeps the model's own section name.
                val item = adModel.copy(
                    adSize = AdSize.BANNER,
                    sectionName = article.target ?: adModel.sectionName
                )
                DordaTecComposeAdapter.ListItem.AdItem(item)
            }

            "ad-MREC" -> {
                val adModel = dordaTecV1AdsUseCase.buildAdView
                val item = adModel.copy(
                    adSize = AdSize.MEDIUM_RECTANGLE,
                    sectionName = article.target ?: adModel.sectionName,
                )
                DordaTecComposeAdapter.ListItem.AdItem(item)
            }

            "odds" -> {
                DordaTecComposeAdapter.ListItem.OddsCardItem(article.oddId)
            }

            else -> DordaTecComposeAdapter.ListItem.LatestNewsCardItem(
                model = article,
                timeAgo = faradayDateFormatter.convertStringToTimeAgo(article.dateTime)
            )
        }
    }
}
