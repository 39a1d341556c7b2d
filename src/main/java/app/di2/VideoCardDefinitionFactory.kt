package app.di2

import app.today.compose.TodayNewsComposeAdapter
import news.compose.NewsOddsComposeAdapter
import r00.ParametersHolder
import s00.named
import u00.Scope

/**
 * The two Float sizes share a type, so only their qualifiers and positions keep width and aspect
 * ratio apart.
 */
val VideoCardDefinitionFactory: (Scope, ParametersHolder) -> TodayNewsComposeAdapter = { scope, _ ->
    TodayNewsComposeAdapter(
        scope.get<NewsOddsComposeAdapter>(),
        scope.get<Float>(named("BEAN_CARD_WIDTH_VIDEO")),
        scope.get<Float>(named("BEAN_ASPECT_RATIO_IMAGE_HEIGHT_VIDEO")),
    )
}
