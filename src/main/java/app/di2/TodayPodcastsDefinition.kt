/*
 * Koin definition that builds a TodayPodcastsComposeAdapter with its own new TimeAgoFormatter,
 * which is created directly rather than resolved from the scope.
 */
package app.di2

import app.today.compose.TodayPodcastsComposeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import time.TimeAgoFormatter

object TodayPodcastsDefinition : (Scope, ParametersHolder) -> TodayPodcastsComposeAdapter {
	
	override fun invoke(scope: Scope, it: ParametersHolder): TodayPodcastsComposeAdapter {
		return TodayPodcastsComposeAdapter(TimeAgoFormatter())
	}

	
}
