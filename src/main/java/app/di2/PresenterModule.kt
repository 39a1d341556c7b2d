/*
 * Koin module mapping each navigator type to its factory; as plain factories, each request builds
 * a new navigator around the fragment passed as its first parameter.
 */
package app.di2

import app.news.navigation.LoginNavigator
import app.news.navigation.ManagerNavigator
import app.news.navigation.NewsV2Navigator
import app.news.navigation.ProfileNavigator
import org.koin.dsl.module
import ralberio.DordaTecNavigator

val presenterModule = module {
    factory<ManagerNavigator>(definition = ManagerPresenterFactory())
    factory<LoginNavigator>(definition = LoginPresenterFactory())
    factory<NewsV2Navigator>(definition = HomePresenterFactory())
    factory<ProfileNavigator>(definition = ProfilePresenterFactory())
    factory<DordaTecNavigator>(definition = SettingsPresenterFactory())
}
