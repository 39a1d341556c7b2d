/*
 * Builds a small Koin graph for entitlement tests: entitlementsModule plus a user profile store,
 * preferences, settings and entitlements repositories over one in-memory DAO, recording analytics,
 * and a Gson Retrofit aimed at a MockWebServer. logIn stores a successful login for a given user
 * id, and awaitMain spins the main looper until a condition holds or time runs out.
 */
package app.network

import app.analytics2.recordingAnalytics
import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import app.analytics.AnalyticsManager
import app.persistence.unstructured.UnstructuredDao
import app.persistence.unstructured.UnstructuredEntity
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserDataStores
import app.user.repository.UserProfileRepository
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SessionResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import okhttp3.mockwebserver.MockWebServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** Unstructured rows kept in memory. */
class MemoryUnstructuredDao : UnstructuredDao() {
    /**
     * Rows are keyed by kkey, so saving an entity with an existing key replaces it. observeEntity
     * emits null until that key has been saved.
     */
    private val rows = MutableStateFlow(mapOf<String, UnstructuredEntity>())
    override fun observeEntity(key: String) = rows.map { it[key] }
    override suspend fun saveEntity(entity: UnstructuredEntity) { rows.value += entity.kkey to entity }
}

/** [entitlementsModule] with the app's repositories and the SEN One Retrofit pointed at [server]. */
fun startEntitlementsKoin(context: Context, server: MockWebServer) = startKoin {
    androidContext(context)
    // One DAO backs both repositories, and they stay apart only through their keys, settings and
    // entitlements.
    val dao = MemoryUnstructuredDao()
    modules(entitlementsModule, module {
        single {
            UserProfileRepository(DataStoreFactory.create(UserDataStores.UserProfileDataSerializer()) {
                // The nanoTime suffix gives each Koin start its own file, since DataStore rejects
                // two active instances on the same file.
                File(context.filesDir, "profile-${System.nanoTime()}.pb")
            })
        }
        single { FerdinandPreferences(context) }
        single<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY")) {
            UnstructuredRepository(dao, SettingsResponse::class.java, "settings")
        }
        single<UnstructuredRepository<EntitlementsResponse>>(named("BEAN_ENTITLEMENTS_REPOSITORY")) {
            UnstructuredRepository(dao, EntitlementsResponse::class.java, "entitlements")
        }
        single<AnalyticsManager> {
            recordingAnalytics()
        }
        // A factory, so each lookup gets a new Retrofit, all of them sending to the mock server.
        factory<Retrofit>(named("BEAN_RETROFIT_CAMEL_CASE_GSON")) {
            Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
        }
    })
}

/**
 * Logs in with a fixed token and a 3600-second session expiry; only the user id varies.
 */
suspend fun UserProfileRepository.logIn(userId: String) = storeLogin(
    AuthResponse.LoginSuccess(userId = userId, session = SessionResponse(sessionExpiry = 3600, sessionToken = "token-1"))
)

/** Runs the main looper until [done] holds (LiveData posts and billing callbacks land there). */
fun awaitMain(done: () -> Boolean) {
    // After five seconds it returns without failing, so callers must assert the condition
    // themselves afterwards.
    val until = System.currentTimeMillis() + 5000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < until)
}
