/*
 * Builds Retrofit instances for four base URLs. Each one gets a newly built OkHttpClient with its
 * own connection pool and its own single-thread callback executor, but every client reuses one
 * disk cache held in the companion. Each create*Retrofit method makes a Moshi converter and passes
 * logging off to buildRetrofit. buildRetrofit calls createOkHttpClient, which gets the cache from
 * obtainCache and adds the logging interceptor.
 */
package app.network

import android.content.Context
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Builds one OkHttp client and Retrofit instance per call; each Retrofit gets its own client
 * and callback thread, while all clients share one cache.
 */
class ApiClientFactory(
    @JvmField val baseFeedUrl: String,
    @JvmField val baseDynamicFeedUrl: String,
    @JvmField val baseRegisterUrl: String,
    @JvmField val baseIpApiUrl: String,
    @JvmField val timeoutSeconds: Long
) {
    companion object {
        /**
         * Process-wide because it lives in the companion; it stays null until the first
         * obtainCache call.
         */
        private var sharedCache: Cache? = null

        /**
         * Keeps two threads racing on the first call from opening two Cache objects over the same
         * directory; later calls return the stored cache and ignore dir and size.
         */
        @Synchronized
        fun obtainCache(dir: java.io.File, size: Long): Cache =
            sharedCache ?: Cache(dir, size).also { sharedCache = it }

        @JvmStatic
        fun log(message: String) {
            // Passing the text as an argument to "%s" keeps percent signs in HTTP lines from being
            // read as format specifiers.
            timber.log.Timber.d("%s", message)
        }
    }

    /**
     * With timeoutSeconds = 15, connecting, writing and reading each get 15 s, a whole call gets
     * 30 s, and up to 5 idle connections are kept for 30 s.
     */
    fun createOkHttpClient(enableLogging: Boolean, context: Context): OkHttpClient {
        // Android creates this private directory if it is missing, named with an "app_" prefix.
        val cacheDir = context.getDir("okhttp", Context.MODE_PRIVATE)
        // 100 * 1024 is Int arithmetic; multiplying by 1024L turns the result into a Long of
        // 104,857,600 bytes.
        val cacheSize = 100 * 1024 * 1024L // 100 MB
        val cache = obtainCache(cacheDir, cacheSize)

        // Timeout setters, in window order; call timeout and pool keep-alive are twice the base timeout
        return OkHttpClient.Builder()
            .cache(cache)
            .addNetworkInterceptor(createLoggingInterceptor(enableLogging))
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .callTimeout(timeoutSeconds * 2, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(5, timeoutSeconds * 2, TimeUnit.SECONDS))
            .build()
    }

    fun createLoggingInterceptor(enableLogging: Boolean): HttpLoggingInterceptor {
        // As a network interceptor it sees only requests that go to the network, not responses
        // served from the cache.
        return HttpLoggingInterceptor { message ->
            log(message)
        }.apply {
            // BASIC logs only request and response lines; NONE turns logging off.
            level = if (enableLogging) HttpLoggingInterceptor.Level.BASIC else HttpLoggingInterceptor.Level.NONE
        }
    }

    fun createIpApiRetrofit(context: Context): Retrofit {
        val jsonConverterFactory = MoshiConverterFactory.create()
        return buildRetrofit(baseIpApiUrl, jsonConverterFactory, false, context)
    }

    fun createFeedRetrofit(context: Context): Retrofit {
        val jsonConverterFactory = MoshiConverterFactory.create()
        return buildRetrofit(baseFeedUrl, jsonConverterFactory, false, context)
    }

    fun buildRetrofit(
        baseUrl: String,
        converterFactory: Converter.Factory,
        enableLogging: Boolean,
        context: Context
    ): Retrofit {
        return Retrofit.Builder()
            .client(createOkHttpClient(enableLogging, context))
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .callbackExecutor(Executors.newSingleThreadExecutor())
            .build()
    }

    fun createDynamicFeedRetrofit(context: Context): Retrofit {
        val jsonConverterFactory = MoshiConverterFactory.create()
        return buildRetrofit(baseDynamicFeedUrl, jsonConverterFactory, false, context)
    }

    fun createRegisterRetrofit(context: Context): Retrofit {
        val jsonConverterFactory = MoshiConverterFactory.create()
        return buildRetrofit(baseRegisterUrl, jsonConverterFactory, false, context)
    }
}
