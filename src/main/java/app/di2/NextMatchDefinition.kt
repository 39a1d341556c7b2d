/*
 * Koin definition that builds a NextMatchComposeView around the NewsOddsComposeAdapter binding
 * from the scope, and ignores the passed parameters.
 */
package app.di2

import app.today.compose.NextMatchComposeView
import news.compose.NewsOddsComposeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NextMatchDefinition : (Scope, ParametersHolder) -> NextMatchComposeView {
	
	override fun invoke(scope: Scope, it: ParametersHolder): NextMatchComposeView {
		return NextMatchComposeView(scope.get<NewsOddsComposeAdapter>(NewsOddsComposeAdapter::class, null, null))
	}

	
}
