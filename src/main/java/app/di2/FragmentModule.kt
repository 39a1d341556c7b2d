/*
 * Koin module for fragment-level view models and factories; the NavigatorAdapter factory takes the
 * calling fragment as its first injection parameter and builds a new adapter on every request.
 */
package app.di2

import app.di2.ItemPresenterFactory
import app.news.navigation.NavigatorAdapter
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import app.di2.ItemStateFactory
import app.di2.DefaultLayoutFactory
import org.koin.androidx.viewmodel.dsl.viewModel

val fragmentModule = module {

    viewModel(definition = ProgressViewModelFactory)

    factory(definition = DefaultLayoutFactory)
    viewModel(definition = ItemStateFactory)
    factory(definition = ItemPresenterFactory)
    factory<NavigatorAdapter>(definition = FragmentPresenterFactory())
}
