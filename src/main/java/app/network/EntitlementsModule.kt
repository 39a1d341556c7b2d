package app.network

import app.di2.SettingsRepositoryFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Entitlements and paywall bindings: the entitlements service on the session-token SEN One
 * Retrofit, its use case, and one PayWallHelper for the process, which holds the billing
 * connection and the restore state.
 */
val entitlementsModule: Module = module {
    factory<EntitlementsApi> {
        get<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON")).create(EntitlementsApi::class.java)
    }
    factory {
        EntitlementsServiceUseCase(
            get(),
            get(named("BEAN_SETTINGS_REPOSITORY")),
            get(named("BEAN_ENTITLEMENTS_REPOSITORY")),
            get()
        )
    }
    single(definition = SettingsRepositoryFactory)
}
