/*
 * Checks that the region preferences store a full `LocationRegion` and read it back unchanged, and
 * that a raw domain string written straight into the backing shared preferences is mapped to a
 * state. The test writes through `FerdinandPreferences` in one case and around it in the other,
 * using the same preferences file.
 */
package geo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FerdinandPreferencesRegionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = FerdinandPreferences(context)
    /**
     * This is the same preferences file that `FerdinandPreferences` reads, so raw values written
     * here are visible to `getCurrentState`.
     */
    private val stored = context.getSharedPreferences("sen_preferences", Context.MODE_PRIVATE)

    @Test
    fun everyRegionIsReadBackAsStored() = runBlocking {
        // Every enum value is round-tripped. Only WA gets `true` as the last argument, so both
        // values of that flag are covered.
        for (state in AustralianState.values()) {
            val region = LocationRegion(state, "sub-$state", "Title $state", state == AustralianState.WA)
            preferences.updateState(region)
            assertEquals(region, preferences.getCurrentState())
        }
    }

    @Test
    fun storedDomainIsNormalised() = runBlocking {
        // With nothing stored yet, the current state is VIC.
        assertEquals(AustralianState.VIC, preferences.getCurrentState().state)
        // `commit()` writes synchronously, so the next read already sees "tas", which must map to
        // TSM.
        stored.edit().putString(GeoPreferences.LEY_DOMAIN, "tas").commit()
        assertEquals(AustralianState.TSM, preferences.getCurrentState().state)
        // An unrecognised domain string falls back to OTHER rather than failing.
        stored.edit().putString(GeoPreferences.LEY_DOMAIN, "somewhere").commit()
        assertEquals(AustralianState.OTHER, preferences.getCurrentState().state)
    }
}
