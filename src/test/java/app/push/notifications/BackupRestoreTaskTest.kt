/*
 * Checks that BackupRestoreTask copies backed-up show subscriptions and episode positions into a
 * Room database. It seeds ShowsBackupPreferences with show 42, subscribed at 1_700_000_000
 * seconds, and EpisodeStateBackupPreferences with episode 7 at 90_000. It then runs the task
 * against an in-memory PodcastsV2Database and reads both values back. Firebase is initialised by
 * hand first, with its components declared through a fake service entry. Every Firebase app is
 * deleted after the test, so a later initializeApp can create the default app again.
 */
package app.push.notifications

import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.backup.EpisodeStateBackupPreferences
import app.backup.PushNotificationBackupPreferences
import app.backup.PlayedEpisodeBackupSource
import app.backup.ShowsBackupPreferences
import app.user.repository.UserDataStores
import app.user.repository.UserRepository
import androidx.datastore.core.DataStoreFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2Database
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackupRestoreTaskTest {
    /**
     * Gives each test an empty directory for the user DataStore file and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun startFirebase() {
        // No merged manifest here: Firebase finds its components through this service's metadata.
        val registrars = listOf(
            "com.google.firebase.messaging.FirebaseMessagingRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            "com.google.firebase.datatransport.TransportRegistrar",
        )
        // Registers the discovery service whose metadata lists each registrar class as a key,
        // paired with the ComponentRegistrar value Firebase reads.
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        // Makes the component name resolvable so the service's metadata can be looked up by name.
        shadowOf(context.packageManager).addServiceIfNotPresent(ComponentName(context.packageName, "com.google.firebase.components.ComponentDiscoveryService"))
        // initializeApp refuses a second default app in the same process, hence the deletion in
        // stopFirebase.
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("AIzaTest").setProjectId("sen-test").build()
        )
    }

    @After
    fun stopFirebase() = FirebaseApp.getApps(context).forEach { it.delete() }

    @Test
    fun restoredSubscriptionsKeepTheirDatesAndEpisodesTheirPositions() = runBlocking {
        startFirebase()
        val shows = ShowsBackupPreferences(context, context.packageName)
        // Show 42 with its subscription date in seconds, which the test expects back unchanged.
        shows.saveStates(listOf(PlayedEpisodeBackupSource.LongLongState(42, 1_700_000_000)))
        // allowMainThreadQueries is needed because the whole test runs inside runBlocking on the
        // test thread.
        val database = Room.inMemoryDatabaseBuilder(context, PodcastsV2Database::class.java).allowMainThreadQueries().build()
        val push = PushNotificationBackupPreferences(context, context.packageName)
        val preferences = FerdinandPreferences(context)
        // The subscriber shares the database's DAOs and the push backup preferences with the task
        // below.
        val subscriber = PodcastTopicSubscriber(
            preferences, push, database.episodeSearchDao, database.keyValueDao,
            UserRepository(DataStoreFactory.create(UserDataStores.UserDataSerializer()) { File(folder.root, "user.pb") })
        )

        val episodes = EpisodeStateBackupPreferences(context, context.packageName)
        // Episode 7 at position 90_000, expected later in the progressMs column.
        episodes.saveState(PlayedEpisodeBackupSource.LongLongState(7, 90_000))
        BackupRestoreTask(
            shows, episodes, push,
            database.podcastV2Dao, database.episodeSearchDao, subscriber
        ).run()

        val restored = database.episodeSearchDao.getAll().first()
        // Exactly one subscription survives the restore, with its original date.
        assertEquals(listOf(42L to 1_700_000_000L), restored.map { it.showId to it.subscriptionDateSeconds })
        // Reads the episode row with raw SQL, keyed by episode 7.
        database.query("SELECT progressMs FROM episode_state WHERE episodeIdd = ?", arrayOf(7L)).use {
            assertEquals(true, it.moveToFirst())
            assertEquals(90_000L, it.getLong(0))
        }
    }
}
