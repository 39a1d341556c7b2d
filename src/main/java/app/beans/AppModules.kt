/*
 * Declares the Koin dependency-injection modules that wire the app's HTTP stack, API interfaces,
 * preference stores, DataStore-backed user data and unstructured-database repositories, and
 * getModules hands all four modules to Koin. Some Retrofit and OkHttp bindings are delegated to
 * ApiClientFactory. Three named Retrofit bindings instead build their OkHttpClient through the
 * private buildClient. It pulls the shared disk Cache, a named timeout, an optional session-token
 * interceptor and the logging interceptor from the same Koin scope, so those definitions and the
 * named Strings must be resolvable when the factories run. Most bindings are factories, giving a
 * new instance per injection. The Cache, UserRepository, user-profile DataStore and database are
 * singles.
 */
package app.beans

import android.content.Context
import app.backup.EpisodeStateBackupPreferences
import app.backup.PushNotificationBackupPreferences
// import app.backup.SettingsBackupPreferences (not in the build)
import app.backup.ShowsBackupPreferences
import app.network.ApiClientFactory
import app.network.AttributeApi
import app.network.IpApi
import app.network.IpLocationService
import app.network.PollApi
// import app.network.PollServiceUseCase (not in the build)
// import app.network.RegisterApi (not in the build)
import app.network.TimezoneApi
// import app.network.TimezoneService (not in the build)
import app.network.UpdateAttributeApi
import app.network.UpdateAttributeService
import app.network.ValidationApi
import app.network.auth.ApiKeyInterceptor
import app.persistence.unstructured.UnstructuredDao
import app.persistence.unstructured.UnstructuredRepository
// import app.poll.PollDataUseCase (not in the build)
import geo.FerdinandPreferences as AppPreferences
// import app.update.UpdateTracker (not in the build)
import app.user.repository.AppContextHolder
import app.user.repository.UserDataStores
import app.user.repository.UserRepository
// import app.user.storage.ProfileDao (not in the build)
import auth.AuthApi
import com.lormeria.bardeen.core.persistence.unstructureddata.BardeenUnstructuredDatabase
import com.lormeria.sen.data.TodaySyncResponse
import com.lormeria.sen.data.SenStadiumStreamMetadataResponse
import com.lormeria.sen.data.generated.UserProfileData
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.NewsForYouResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.lormeria.sen.data.model.server.TeamsListResponse
import com.lormeria.sen.data.update.AppUpdateManager
import androidx.datastore.core.DataStore
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Holds each module as an instance property built when AppModules is constructed. buildClient only
 * runs later, inside factory lambdas, when Koin resolves those definitions.
 */
class AppModules {

    /**
     * Provides Gson instances, the unqualified OkHttpClient and Retrofit, the named Retrofits and
     * the API interfaces created from them.
     */
    val networkModule = module {
        // Both Gson factories are lenient. This one keeps Gson's default field naming, while the
        // snake-case one maps a field such as userId to the JSON key user_id. The named Retrofits
        // below build their own Gson rather than injecting either of these.
        factory<Gson>(named("BEAN_GSON_CAMEL_CASE")) {
            GsonBuilder()
                .setLenient()
                .create()
        }

        factory<Gson>(named("BEAN_GSON_SNAKE_CASE")) {
            GsonBuilder()
                .setLenient()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        }

        // The unqualified client comes from ApiClientFactory with false as its first argument. It
        // is separate from the clients assembled by buildClient.
        factory<OkHttpClient> {
            get<ApiClientFactory>().createOkHttpClient(
                false,
                get<Context>()
            )
        }

        // Unqualified Retrofit, returned to any plain get<Retrofit>() call, such as the
        // ValidationApi binding.
        factory<Retrofit> {
            get<ApiClientFactory>().createFeedRetrofit(
                get<Context>()
            )
        }

        // 100 MiB disk cache for http responses
        single<Cache> {
            // 104857600 bytes is 100 MiB (100 × 1024 × 1024). Being a single, one cache object
            // over the "okhttp" directory is shared by every injection.
            ApiClientFactory.obtainCache(get<Context>().getDir("okhttp", 0), 104857600L)
        }

        // Level NONE makes OkHttp log nothing, so Timber receives no lines until the level is
        // raised. Passing the message through "%s" keeps any percent signs in it from being read
        // as format specifiers. The binding has no qualifier, which is why buildClient looks it up
        // with qualifier = null.
        factory {
            HttpLoggingInterceptor { message -> Timber.d("%s", message) }
                .also { interceptor ->
                    interceptor.level = HttpLoggingInterceptor.Level.NONE
                }
        }

        // Both this binding and the next leave client and converter choices to ApiClientFactory.
        factory<Retrofit>(named("BEAN_NAME_RETROFIT_REGISTER_MOSHI")) {
            get<ApiClientFactory>().createRegisterRetrofit(
                get<Context>()
            )
        }

        factory<Retrofit>(named("BEAN_NAME_RETROFIT_IP_MOSHI")) {
            get<ApiClientFactory>().createIpApiRetrofit(
                get<Context>()
            )
        }

        // Auth Retrofit: the API key interceptor gets the key and app version, no session token is
        // added, and the base URL comes from BEAN_SERVER_URL. Asynchronous callbacks run on a
        // single-thread executor created for this Retrofit.
        factory<Retrofit>(named("BEAN_RETROFIT_AUTH_GSON")) {
            val gson = GsonBuilder()
                .setLenient()
                .create()
            Retrofit.Builder()
                .client(
                    buildClient(
                        scope = this,
                        addKey = true,
                        addToken = false,
                        apiKey = ApiKeyInterceptor(get<String>(named("BEAN_SEN_ONE_API_KEY")), get<String>(named("BEAN_APP_VERSION")))
                    )
                )
                .baseUrl(get<String>(named("BEAN_SERVER_URL")))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
        }

        // Poll Retrofit uses the one-argument ApiKeyInterceptor with only the poll key, adds no
        // session token, and targets BEAN_BASE_URL_POLL.
        factory<Retrofit>(named("BEAN_NAME_RETROFIT_POLL_MOSHI")) {
            val gson = GsonBuilder()
                .setLenient()
                .create()
            Retrofit.Builder()
                .client(
                    buildClient(
                        scope = this,
                        addKey = true,
                        addToken = false,
                        apiKey = ApiKeyInterceptor(get<String>(named("BEAN_API_POLL")))
                    )
                )
                .baseUrl(get<String>(named("BEAN_BASE_URL_POLL")))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
        }

        // Only this Retrofit passes addToken = true, so its client carries the session-token
        // interceptor after the key interceptor. AttributeApi, UpdateAttributeApi and TimezoneApi
        // are all created from it.
        factory<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON")) {
            val gson = GsonBuilder()
                .setLenient()
                .create()
            Retrofit.Builder()
                .client(
                    buildClient(
                        scope = this,
                        addKey = true,
                        addToken = true,
                        apiKey = ApiKeyInterceptor(get<String>(named("BEAN_SEN_ONE_API_KEY")), get<String>(named("BEAN_APP_VERSION")))
                    )
                )
                .baseUrl(get<String>(named("BEAN_SERVER_URL_ATTRIBUTE")))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
        }

        // Each AuthApi resolution builds a fresh Retrofit and OkHttpClient, because the Retrofit
        // binding is a factory.
        factory<AuthApi> {
            get<Retrofit>(named("BEAN_RETROFIT_AUTH_GSON"))
                .create(AuthApi::class.java)
        }

        // Resolves the unqualified Retrofit bound above through ApiClientFactory.createFeedRetrofit, not
        // one of the named ones.
        factory<ValidationApi> { get<Retrofit>().create(ValidationApi::class.java) }

//        factory<RegisterApi> {
//            get<Retrofit>(named("BEAN_NAME_RETROFIT_REGISTER_MOSHI"))
//                .create(RegisterApi::class.java)
//        }

        factory<IpApi> {
            // IpApi calls go through the Retrofit configured by
            // ApiClientFactory.createIpApiRetrofit.
            get<Retrofit>(named("BEAN_NAME_RETROFIT_IP_MOSHI")).create(
                IpApi::class.java
            )
        }

        // PollApi calls carry the poll key header through the poll Retrofit's interceptor.
        factory<PollApi> {
            get<Retrofit>(named("BEAN_NAME_RETROFIT_POLL_MOSHI")).create(
                PollApi::class.java
            )
        }

        // The first argument is an untyped get(), so Koin resolves it by the type of
        // IpLocationService's first constructor parameter.
        factory<IpLocationService> { IpLocationService(get(), get<IpApi>()) }

//        factory<PollServiceUseCase> {
//            PollServiceUseCase(
//                get<AttributeApi>(),
//                get<PollDataUseCase>()
//            )
//        }

        factory<AttributeApi> {
            // Requests from this interface are authenticated with both the API key and the session
            // token.
            get<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON"))
                .create(AttributeApi::class.java)
        }

        // Shares the attribute Retrofit definition, but each resolution builds a new Retrofit
        // instance.
        factory<UpdateAttributeApi> {
            get<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON"))
                .create(UpdateAttributeApi::class.java)
        }

        // Combines the single UserRepository, the context holder and the attribute-update API.
        factory<UpdateAttributeService> {
            UpdateAttributeService(
                get<UserRepository>(),
                get<AppContextHolder>(),
                get<UpdateAttributeApi>()
            )
        }

        // TimezoneApi is created from the same token-bearing Retrofit definition as the attribute
        // APIs.
        factory<TimezoneApi> {
            get<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON"))
                .create(TimezoneApi::class.java)
        }

//        factory<TimezoneService> {
//            TimezoneService(
//                get<AppContextHolder>(),
//                get<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY")),
//                get<UnstructuredRepository<EntitlementsResponse>>(named("BEAN_ENTITLEMENTS_REPOSITORY")),
//                get<TimezoneApi>()
//            )
//        }
    }

    /**
     * Provides DataStore-backed user stores and two unstructured repositories. These use the
     * UnstructuredDao declared in repositoryModule.
     */
    val dataStoreModule = module {

        // UserDataStores is a factory, but the two singles below keep whatever they got from the
        // first instance Koin built. The second argument is resolved by constructor parameter
        // type.
        factory<UserDataStores> {
            UserDataStores(
                get<Context>(),
                get()
            )
        }

        single<UserRepository> {
            get<UserDataStores>().getUserDataRepository()
        }

        single<DataStore<UserProfileData>>(named("BEAN_DATA_STORE_USER_PROFILE")) {
            get<UserDataStores>().getUserProfileStore()
        }

        // Ferdinand

        factory<UnstructuredRepository<TodaySyncResponse>>(named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY")){
            // Each UnstructuredRepository receives the DAO, the class to deserialize into, and
            // that class's canonical name as a string. For a class without a canonical name,
            // Kotlin's toString on the null value yields "null".
            UnstructuredRepository(
                get<UnstructuredDao>(),
                TodaySyncResponse::class.java,
                TodaySyncResponse::class.java.canonicalName.toString()
            )
        }

        // Uses the same pattern for stadium stream metadata, keyed by its own class name.
        factory<UnstructuredRepository<SenStadiumStreamMetadataResponse>>(named("BEAN_SEN_STADIUM_STREAM_METADATA_REPOSITORY")){
            UnstructuredRepository(
                get<UnstructuredDao>(),
                SenStadiumStreamMetadataResponse::class.java,
                SenStadiumStreamMetadataResponse::class.java.canonicalName.toString()
            )
        }

    }

    /**
     * Provides preferences, backup preference stores, the unstructured database and repositories
     * for settings, teams, news and entitlements.
     */
    val repositoryModule = module {

        // AppPreferences is the import alias for geo.FerdinandPreferences, and AppUpdateManager
        // also injects this alias.
        factory<AppPreferences> {
            AppPreferences(
                get<Context>()
            )
        }

        // All three backup stores take the Context plus the package id bound under
        // BEAN_NAME_APPLICATION_PACKAGE_ID.
        factory<ShowsBackupPreferences> {
            ShowsBackupPreferences(
                get<Context>(),
                get<String>(named("BEAN_NAME_APPLICATION_PACKAGE_ID"))
            )
        }

        factory<EpisodeStateBackupPreferences> {
            EpisodeStateBackupPreferences(
                get<Context>(),
                get<String>(named("BEAN_NAME_APPLICATION_PACKAGE_ID"))
            )
        }

        factory<PushNotificationBackupPreferences> {
            PushNotificationBackupPreferences(
                get<Context>(),
                get<String>(named("BEAN_NAME_APPLICATION_PACKAGE_ID"))
            )
        }

//        factory<SettingsBackupPreferences> {
//            SettingsBackupPreferences(
//                get<Context>(),
//                get<String>(named("BEAN_NAME_APPLICATION_PACKAGE_ID"))
//            )
//        }

        single<BardeenUnstructuredDatabase> {
            // As a single, getInstance is invoked by Koin only once, and later lookups reuse that
            // database.
            BardeenUnstructuredDatabase.getInstance(get<Context>())
        }

        factory<UnstructuredDao> {
            // Every resolution asks the one database for its DAO, so all repositories read and
            // write the same store.
            get<BardeenUnstructuredDatabase>().unstructuredDao()
        }

        // The settings repository is keyed by the canonical name of SettingsResponse.
        factory<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY")) {
            UnstructuredRepository(
                get<UnstructuredDao>(),
                SettingsResponse::class.java,
                SettingsResponse::class.java.canonicalName.toString()
            )
        }

        factory<UnstructuredRepository<TeamsListResponse>>(named("BEAN_NFY_TEAMSLIST_REPOSITORY")) {
            UnstructuredRepository(
                get<UnstructuredDao>(),
                TeamsListResponse::class.java,
                TeamsListResponse::class.java.canonicalName.toString()
            )
        }

        factory<UnstructuredRepository<NewsForYouResponse>>(named("BEAN_NFY_NEWSLIST_REPOSITORY")) {
            UnstructuredRepository(
                get<UnstructuredDao>(),
                NewsForYouResponse::class.java,
                NewsForYouResponse::class.java.canonicalName.toString()
            )
        }

        factory<UnstructuredRepository<EntitlementsResponse>>(named("BEAN_ENTITLEMENTS_REPOSITORY")) {
            UnstructuredRepository(
                get<UnstructuredDao>(),
                EntitlementsResponse::class.java,
                EntitlementsResponse::class.java.canonicalName.toString()
            )
        }

    }

    /**
     * Provides the update manager, built from the Context and the preference alias above.
     */
    val updateModule = module {
        factory<AppUpdateManager> {
            AppUpdateManager(
                get<Context>(),
                get<AppPreferences>()
            )
        }
//        single<UpdateTracker> {
//            UpdateTracker(
//                get<Context>()
//            )
//        }
    }

    /**
     * dataStoreModule depends on repositoryModule's DAO. This works regardless of list order,
     * because lookups happen when an instance is requested, not when the list is built.
     */
    fun getModules(): Collection<Module> {
        return listOf(
            networkModule,
            repositoryModule,
            dataStoreModule,
            updateModule
        )
    }

    /**
     * Assembles the client for the three named Retrofits. The key interceptor is added only when
     * addKey is true, and the session-token interceptor only when addToken is true.
     */
    private fun buildClient(
        scope : Scope,
        addKey: Boolean,
        addToken: Boolean,
        apiKey: ApiKeyInterceptor
    ): OkHttpClient {
        // Timeout value in seconds, read from a named Long binding.
        val okHttpTimeout = scope.get<Long>(named("BEAN_SERVER_OKHTTP_TIMEOUT"))
        // Every client built here shares the single 100 MiB Cache.
        var client = OkHttpClient.Builder()
            .cache(scope.get<Cache>())

        // Application interceptors run in the order added, so the API key header is applied before
        // the session token interceptor runs.
        if (addKey) {
            client = client.addInterceptor(
                apiKey
            )
        }
        if (addToken) {
            client = client.addInterceptor(
                scope.get<Interceptor>(named("BEAN_RETROFIT_INTERCEPTOR_SESSION_TOKEN"))
            )
        }
        // As a network interceptor, logging sees requests actually sent over the wire, not
        // responses served from the cache.
        client = client.addNetworkInterceptor(
            scope.get<HttpLoggingInterceptor>(
                qualifier = null
            )
        )


        // With a timeout of 30, connect, write and read each get 30 s and the whole call gets 60
        // s. The pool keeps up to 5 idle connections for 60 s each.
        return client
            .connectTimeout(okHttpTimeout, TimeUnit.SECONDS)
            .writeTimeout(okHttpTimeout, TimeUnit.SECONDS)
            .readTimeout(okHttpTimeout, TimeUnit.SECONDS)
            .callTimeout(okHttpTimeout * 2, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(5, okHttpTimeout * 2, TimeUnit.SECONDS))
            .build()
    }

    companion object
}
