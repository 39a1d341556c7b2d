/*
 * Starts a Koin application for auth tests from DataModule, FeatureModule, ProfileModule and
 * SessionTokenModule, plus test beans for the user profile store, user repository, recording
 * analytics and the auth network stack. Both Retrofit beans target the given MockWebServer, and
 * the Koin application is returned to the caller.
 */
package app.profile

import app.analytics2.recordingAnalytics
import app.analytics2.RecordingEventLogger
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import app.analytics.AnalyticsManager
import app.analytics2.EventLogger
import app.di2.DataModule
import app.di2.FeatureModule
import app.di2.ProfileModule
import app.di2.SessionTokenModule
import app.user.repository.UserDataStores
import app.user.repository.UserRepository
import auth.AuthApi
import com.evlario.sen.api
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

/**
 * Koin graph of the auth jobs: DataModule, FeatureModule, ProfileModule and SessionTokenModule as
 * the app loads them, the stores the app modules bind, and both Retrofit beans pointed at [server].
 */
fun startAuthKoin(context: Context, server: MockWebServer) = startKoin {
    androidContext(context)
    modules(module {
        ProfileModule(this)
        SessionTokenModule(this)
        DataModule.defineModule(this)
        FeatureModule.defineModule(this)
        // Each graph gets a new file name from nanoTime, since DataStore rejects two active stores
        // over one file.
        single<DataStore<UserProfileData>>(named("BEAN_DATA_STORE_USER_PROFILE")) {
            DataStoreFactory.create(UserDataStores.UserProfileDataSerializer()) {
                File(context.filesDir, "test-${System.nanoTime()}.pb")
            }
        }
        // The repository is built over the profile store bound just above.
        single<UserRepository> { UserDataStores(context, get()).getUserDataRepository() }
        single<EventLogger> { RecordingEventLogger() }
        single<AnalyticsManager> { recordingAnalytics(get()) }
        // A factory, so every lookup builds a new Retrofit whose client carries the session-token
        // interceptor resolved from this graph.
        factory<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON")) {
            Retrofit.Builder().baseUrl(server.url("/"))
                .client(OkHttpClient.Builder()
                    .addInterceptor(get<Interceptor>(named("BEAN_RETROFIT_INTERCEPTOR_SESSION_TOKEN"))).build())
                .addConverterFactory(GsonConverterFactory.create()).build()
        }
        factory<AuthApi> { server.api() }
    })
}
