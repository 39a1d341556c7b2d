/*
 * Koin definition that builds a TodayVideosComposeAdapter from two adapters and two Float values
 * resolved from the scope.
 */
package app.di2

import app.today.compose.TodayVideosComposeAdapter
import news.compose.NewsOddsComposeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import videohome.VideoShowsSectionModelAdapter

object VideoCardDefinition : (Scope, ParametersHolder) -> TodayVideosComposeAdapter {
	
	override fun invoke(scope: Scope, it: ParametersHolder): TodayVideosComposeAdapter {
		val videoShowsSectionModelAdapter : VideoShowsSectionModelAdapter = scope.get<VideoShowsSectionModelAdapter>(VideoShowsSectionModelAdapter::class, null, null)
		val newsOddsComposeAdapter : NewsOddsComposeAdapter = scope.get<NewsOddsComposeAdapter>(NewsOddsComposeAdapter::class, null, null)
		// Both values have the Float type, so only the named qualifiers tell the width from the
		// image height ratio. Swapping the names would swap the values with no error.
		val cardWidth : Float = scope.get<Float>(Float::class, named("BEAN_CARD_WIDTH_VIDEO"), null)
		val imageHeightRatio : Float = scope.get<Float>(Float::class, named("BEAN_ASPECT_RATIO_IMAGE_HEIGHT_VIDEO"), null)
		return TodayVideosComposeAdapter(videoShowsSectionModelAdapter, newsOddsComposeAdapter, cardWidth, null, imageHeightRatio)
	}

	
}
