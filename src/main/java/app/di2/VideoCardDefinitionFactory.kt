/*
 * Builds TodayNewsComposeAdapter from a scoped NewsOddsComposeAdapter and two named Float lookups.
 * Both Floats share a type, so only argument order keeps the two qualified values from being
 * swapped.
 */
package app.di2

import app.today.compose.TodayNewsComposeAdapter
import news.compose.NewsOddsComposeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val VideoCardDefinitionFactory: (Scope, ParametersHolder) -> TodayNewsComposeAdapter = { scope, _ ->
    TodayNewsComposeAdapter(
        scope.get<NewsOddsComposeAdapter>(),
        scope.get<Float>(named("BEAN_CARD_WIDTH_VIDEO")),
        scope.get<Float>(named("BEAN_ASPECT_RATIO_IMAGE_HEIGHT_VIDEO")),
    )
}
