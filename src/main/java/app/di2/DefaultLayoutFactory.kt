package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.news.gridlist.NewsGridListComposeAdapter

object DefaultLayoutFactory : Function2<Scope, ParametersHolder, NewsGridListComposeAdapter> {
    override fun invoke(scope: Scope, params: ParametersHolder): NewsGridListComposeAdapter {
        // only the third constructor argument is set, the first two keep their defaults
        return NewsGridListComposeAdapter(itemSize = 72f)
    }

}
