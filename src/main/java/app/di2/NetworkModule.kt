package app.di2

import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {

    // These are factories, so the environment and derived values are recomputed on every injection
    // rather than cached.
    factory<String?>(named("BEAN_NAME_APP_ENVIRONMENT"), AppEnvironmentFactory())
    factory<String>(named("BEAN_SERVER_URL"), ServerUrlFactory())
    factory<String>(named("BEAN_SERVER_URL_ATTRIBUTE"), ServerUrlAttributeFactory())
    factory<String>(named("BEAN_SEN_ONE_API_KEY"), ApiKeyFactory())
    factory<String>(named("BEAN_APP_VERSION"), AppVersionFactory())
}
