package app.profile

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import app.analytics.AnalyticsManager
import app.analytics2.EventLogger
import app.auto.UpdateDeviceOnServerUseCase
import app.di2.DataModule
import app.di2.ProfileModule
import app.di2.SessionTokenModule
import app.user.repository.UserDataStores
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import auth.AuthApi
import auth.session.SessionStore
import com.lormeria.shamir.feature.auth.domain.IUserProfileRepository
import com.lormeria.sen.data.generated.UserProfileData
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import notification.device.NotificationDeviceApi

/**
 * Koin graph of the auth jobs: DataModule, ProfileModule and SessionTokenModule as the app loads
 * them, the stores and devices FeatureModule and the app modules bind (not loadable here yet), and
 * both Retrofit beans pointed at [server].
 */
fun startAuthKoin(context: Context, server: MockWebServer) = startKoin {
    androidContext(context)
    modules(module {
        ProfileModule(this)
        SessionTokenModule(this)
        DataModule.defineModule(this)
        single<DataStore<UserProfileData>> {
            DataStoreFactory.create(UserDataStores.UserProfileDataSerializer()) {
                File(context.filesDir, "test-${System.nanoTime()}.pb")
            }
        }
        factory { UserProfileRepository(get()) }
        factory<SessionStore> { get<UserProfileRepository>() }
        factory<IUserProfileRepository> { get<UserProfileRepository>() }
        factory { UpdateDeviceOnServerUseCase(get(), get()) }
        factory<NotificationDeviceApi> {
            get<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON")).create(NotificationDeviceApi::class.java)
        }
        single<UserRepository> { UserDataStores(context, get()).getUserDataRepository() }
        single<EventLogger> { SilentEventLogger }
        single<AnalyticsManager> {
            object : AnalyticsManager() {
                override val eventLogger: EventLogger = SilentEventLogger
                override suspend fun fetchSubscribedCount() = 0
            }
        }
        factory<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON")) {
            Retrofit.Builder().baseUrl(server.url("/"))
                .client(OkHttpClient.Builder()
                    .addInterceptor(get<Interceptor>(named("BEAN_RETROFIT_INTERCEPTOR_SESSION_TOKEN"))).build())
                .addConverterFactory(GsonConverterFactory.create()).build()
        }
        factory<AuthApi> {
            Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
                .build().create(AuthApi::class.java)
        }
    })
}

private object SilentEventLogger : EventLogger {
    override fun logEvent(eventName: String, bundle: android.os.Bundle?) {}
    override fun logScreenView(activity: android.app.Activity, screenName: String) {}
    override fun setUserProperty(key: String, value: String?) {}
    override fun setCrashlyticsDebugProperty(key: String, value: String?) {}
}
