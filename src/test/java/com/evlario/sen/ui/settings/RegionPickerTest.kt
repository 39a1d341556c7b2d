package com.evlario.sen.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.geolocation.AustralianState
import app.session.RegionState
import com.evlario.sen.R
import geo.FerdinandPreferences
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.evlario.sen.AppTestRule
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Onboarding region picker: "choose manually" opens the list, a region is picked, confirmed and stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionPickerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val posted = mutableListOf<RegionState>()

    @Subscribe
    fun onRegion(event: RegionState) { posted += event }

    @get:Rule
    val app = AppTestRule()

    @Before
    fun start() {
        app.startGraph()
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() = EventBus.getDefault().unregister(this)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Preferences are written off the main thread; the main looper runs until the work is back. */
    private fun idleUntil(done: () -> Boolean) = app.idleUntil(done = done)

    @Test
    fun pickingARegionSavesItAndClosesTheSheets() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val prefs = org.koin.core.context.GlobalContext.get().get<FerdinandPreferences>()
        val geoSheet = OnBoardGeolocationBottomSheet.newInstance()
        geoSheet.show(activity.supportFragmentManager, "sheet_domains")
        idle()

        geoSheet.btnGeoManual!!.performClick()
        idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("geolocation_bottom_sheet") as OnBoardDomainSelectBottomSheet

        // A tap on a row only marks it (index 3 is QLD in the list); nothing is stored yet.
        picker.getSheetController().selectIndex(3)
        idle()
        assertEquals(3, picker.viewModel.selectedIndex.intValue)
        assertEquals(0, posted.size)

        // Confirm stores the region, announces it, and both sheets close.
        picker.getSheetController().setDismissAction { }
        idleUntil { !geoSheet.isAdded && !picker.isAdded }
        assertEquals(AustralianState.QLD, runBlocking { prefs.getCurrentState() }.state)
        // OnboardingActivity stops offering the sheets once a region is stored.
        assertTrue(runBlocking { prefs.isGeoFeatureUpdated() })
        assertEquals(AustralianState.QLD, posted.single().region.state)
        assertFalse(picker.isAdded)
        assertFalse(geoSheet.isAdded)
    }

    @Test
    fun regionPickerScreenStoresTheTappedRegion() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val prefs = org.koin.core.context.GlobalContext.get().get<FerdinandPreferences>()
        val screen = FerdinandBrateTixFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The screen first marks the stored region (read off the main thread).
        idleUntil { screen.viewModel.selectedIndex.intValue > -1 }

        // On the settings screen a tap stores the region at once (index 1 is NSW) and announces it.
        screen.getRegionSelection().selectIndex(1)
        idleUntil { posted.isNotEmpty() }
        assertEquals(AustralianState.NSW, runBlocking { prefs.getCurrentState() }.state)
        assertEquals(AustralianState.NSW, posted.single().region.state)
        assertEquals(1, screen.viewModel.selectedIndex.intValue)
    }
}
