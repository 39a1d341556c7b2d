package app.di2

import app.di2.ItemPresenterFactory
import app.news.navigation.NavigatorAdapter
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import app.di2.ItemStateFactory
import app.di2.DefaultLayoutFactory
import ui.progress.ProgressViewModel

val fragmentModule = module {

    viewModelOf(::ProgressViewModel)

    factoryOf(::DefaultLayoutFactory)
    viewModelOf(::ItemStateFactory)
    factoryOf(::ItemPresenterFactory)
    // Registered as a factory, so each injection builds a new adapter bound to the fragment passed
    // in.
    factory<NavigatorAdapter>(definition = FragmentPresenterFactory())
}
