/*
 * Checks how PushNotificationUseCase keeps the region topic in step with the chosen region and
 * with the announcements switch. Its subscribe and unsubscribe are overridden to record "+topic"
 * or "-topic" in call order, so each test compares the exact sequence of topic changes. The switch
 * and the remembered region live in PushNotificationBackupPreferences, which the use case shares
 * with the backup field.
 */
package app.pushnotification

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.backup.PushNotificationBackupPreferences
import geo.FerdinandPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushNotificationSwitchesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backup = PushNotificationBackupPreferences(context, context.packageName)
    private val topics = mutableListOf<String>()

    // Firebase Messaging is out of reach here: the topic calls are recorded instead
    private val useCase = object : PushNotificationUseCase(FerdinandPreferences(context), backup) {
        override suspend fun subscribe(topic: String) { topics += "+$topic" }
        override suspend fun unsubscribe(topic: String) { topics += "-$topic" }
    }

    @Test
    fun regionTopicMovesWithTheRegionAndFollowsTheAnnouncementsSwitch() = runBlocking {
        // The switch is on, so region changes reach the topic calls.
        backup.setAnnouncementsPushNotificationSwitch(true)
        useCase.subscribeRegionTopic("nsw")
        useCase.subscribeRegionTopic("nsw")
        useCase.subscribeRegionTopic("vic")
        // The expected list shows nsw dropped before vic is added, and the repeated nsw adds no
        // second +nsw.
        assertEquals(listOf("+nsw", "-nsw", "+vic"), topics)

        topics.clear()
        // Turning announcements off drops the announcements topic first, then the current region
        // vic.
        useCase.updateAnnouncements(false)
        assertEquals(listOf("-announcements", "-vic"), topics)
    }

    @Test
    fun regionChosenWhileAnnouncementsAreOffIsOnlyRemembered() = runBlocking {
        // With the switch not turned on here, the region is stored but causes no topic call.
        useCase.subscribeRegionTopic("qld")
        assertEquals(emptyList<String>(), topics)

        // Turning the switch on subscribes announcements, then the remembered region qld.
        useCase.updateAnnouncements(true)
        assertEquals(listOf("+announcements", "+qld"), topics)
    }
}
