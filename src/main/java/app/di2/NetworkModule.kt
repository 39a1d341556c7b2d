/*
 * Network Koin definitions: networkModule binds environment-dependent strings to named qualifiers,
 * recomputed on each request, and NetworkModule.defineBeans adds a feed URL chosen by environment,
 * a timeout, poll settings, an ApiClientFactory and a Retrofit TodayFeedApi to a module the caller
 * supplies.
 */
package app.di2

import android.content.Context
import app.network.ApiClientFactory
import app.today.TodayFeedApi
import com.evlario.sen.R
import java.util.concurrent.Executors
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkModule = module {

    // The URL, key and dynamic feed definitions all resolve this name, so it has to stay
    // registered for them to work.
    factory<String?>(named("BEAN_NAME_APP_ENVIRONMENT"), AppEnvironmentFactory())
    factory<String>(named("BEAN_SERVER_URL"), ServerUrlFactory())
    factory<String>(named("BEAN_SERVER_URL_ATTRIBUTE"), ServerUrlAttributeFactory())
    factory<String>(named("BEAN_SEN_ONE_API_KEY"), ApiKeyFactory())
    factory<String>(named("BEAN_APP_VERSION"), AppVersionFactory())
}

object NetworkModule {
    fun defineBeans(module: Module) {
        module.run {
            factory<String>(named("BEAN_BASE_URL_DYNAMIC")) {
                val environmentName = get<String>(named("BEAN_NAME_APP_ENVIRONMENT"))
                // The same three-way choice as the server URL factories: the development and
                // staging names map to their own feed URLs, and any other name maps to the default
                // feed URL.
                when (environmentName) {
                    androidContext().getString(R.string.debug_mode_environment_development) -> androidContext().getString(R.string.feed_url_dev_mode)
                    androidContext().getString(R.string.debug_mode_environment_staging) -> androidContext().getString(R.string.feed_url_staging_mode)
                    else -> androidContext().getString(R.string.feed_url)
                }
            }

            factory<Long>(named("BEAN_SERVER_OKHTTP_TIMEOUT")) {
                // Read from an integer resource as seconds and widened to Long to match
                // ApiClientFactory's timeoutSeconds.
                androidContext().resources.getInteger(R.integer.okhttpTimeoutSeconds).toLong()
            }

            factory<String>(named("BEAN_POLL_BASE_URL")) {
                get<Context>().getString(R.string.poll_base_url)
            }

            factory<String>(named("BEAN_POLL_API_KEY")) {
                get<Context>().getString(R.string.poll_api_key)
            }

            factory {
                val context = get<Context>()
                // These URLs come straight from string resources rather than from the environment
                // name, so they do not switch with debug mode.
                ApiClientFactory(
                    baseFeedUrl = get<String>(named("BEAN_BASE_URL_STATIC")),
                    baseDynamicFeedUrl = context.getString(R.string.feed_dynamic),
                    baseRegisterUrl = context.getString(R.string.register_base_url),
                    baseIpApiUrl = context.getString(R.string.ip_feed_url),
                    timeoutSeconds = get(named("BEAN_SERVER_OKHTTP_TIMEOUT"))
                )
            }

            factory<TodayFeedApi> {
                val context = get<Context>()
                // Each request builds a fresh OkHttp client with logging off, a Gson converter
                // from the Gson bean in scope and a new single-thread callback executor before it
                // creates the TodayFeedApi proxy.
                Retrofit.Builder()
                    .client(
                        get<ApiClientFactory>().createOkHttpClient(
                            enableLogging = false,
                            context = get()
                        )
                    )
                    .baseUrl(get<String>(named("BEAN_BASE_URL_STATIC")))
                    .addConverterFactory(GsonConverterFactory.create(get()))
                    .callbackExecutor(Executors.newSingleThreadExecutor())
                    .build()
                    .create(TodayFeedApi::class.java)
            }
        }
    }
}
