/*
 * Checks how RadioStreamLocationSortUseCase reorders a fixed list of four streams against a
 * location saved in FerdinandPreferences. Each test first saves a listener position through
 * listenerIn, then sorted runs the suspend sort under runBlocking for one insertion index and
 * compares only the stream ids. The expected lists show the covering channels lifted out and
 * placed at that index among the rest. The input order stays put when no location is saved, when
 * no channel covers it, or when the index lies beyond the remaining list.
 */
package app.ferdinand.today

import android.location.Location
import androidx.test.core.app.ApplicationProvider
import com.lormeria.sen.data.model.RadioStream
import geo.FerdinandPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Listen Live: the channels covering the listener's location move to the safe insertion position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RadioStreamLocationSortUseCaseTest {
    private val preferences = FerdinandPreferences(ApplicationProvider.getApplicationContext())
    private val sorter = RadioStreamLocationSortUseCase(preferences)
    /**
     * Built with an id only, so it sets no coordinates or radius and is never expected to move.
     */
    private val national = RadioStream(id = "national")
    private val sydney = RadioStream(id = "syd", latitude = -33.87, longitude = 151.21, radiusKm = 50.0)
    private val melbourne = RadioStream(id = "mel", latitude = -37.81, longitude = 144.96, radiusKm = 50.0)
    private val geelong = RadioStream(id = "gee", latitude = -38.15, longitude = 144.36, radiusKm = 80.0)
    private val streams = listOf(national, sydney, melbourne, geelong)

    private fun sorted(position: Int) = runBlocking { sorter.getSortedRadioStreams(streams, position).map { it.id } }

    private fun listenerIn(lat: Double, lon: Double) = runBlocking {
        preferences.saveLocation(Location("test").apply { latitude = lat; longitude = lon })
    }

    @Test
    fun channelsCoveringTheListenerAreInsertedAtThePosition() {
        listenerIn(-37.85, 144.90) // Melbourne, also inside Geelong's radius
        // At index 1 both covering channels follow national, with gee ahead of mel even though mel
        // comes first in the input.
        assertEquals(listOf("national", "gee", "mel", "syd"), sorted(1))
        assertEquals(listOf("gee", "mel", "national", "syd"), sorted(0))
    }

    @Test
    fun aPositionPastTheRemainingChannelsKeepsTheOrder() {
        listenerIn(-37.85, 144.90) // two channels in range, two left after moving them
        // Removing gee and mel leaves two channels, so valid slots are 0 to 2 and 3 is out of
        // range.
        assertEquals(listOf("national", "syd", "mel", "gee"), sorted(3))
    }

    @Test
    fun theOrderStaysWithoutALocationACoveringChannelOrAPlaceForIt() {
        assertEquals(listOf("national", "syd", "mel", "gee"), sorted(0))
        listenerIn(-31.95, 115.86) // Perth
        assertEquals(listOf("national", "syd", "mel", "gee"), sorted(0))
        listenerIn(-33.86, 151.20)
        // Only syd covers this point, which leaves three others; index 4 is past them, so nothing
        // moves.
        assertEquals(listOf("national", "syd", "mel", "gee"), sorted(4))
    }
}
