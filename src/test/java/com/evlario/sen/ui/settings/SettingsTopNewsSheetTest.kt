/*
 * Runs SettingsTopNewsSelectBottomSheet inside a bare Robolectric AppCompatActivity with the test
 * graph started. It checks one row tap against three observers: the stored top-news preference,
 * the TopNewsHolder event caught by onTopNews, and whether the sheet is still attached. start
 * registers this instance on the default EventBus after the graph is up, and stop unregisters it,
 * so posted only gathers events from the running test.
 */
package com.evlario.sen.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.session.TopNewsHolder
import com.evlario.sen.R
import geo.FerdinandPreferences
import geo.NewsSource
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.evlario.sen.AppTestRule
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings' top-news sheet: the tapped source is stored, announced, and the sheet closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTopNewsSheetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * onTopNews fills this on the thread that posts the event, and the test compares it to a
     * one-element list, so a second post of the same source would fail.
     */
    private val posted = mutableListOf<NewsSource>()

    @Subscribe
    fun onTopNews(event: TopNewsHolder) { posted += event.topNews }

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
    fun tappingASourceStoresIt() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val sheet = SettingsTopNewsSelectBottomSheet()
        sheet.show(activity.supportFragmentManager, "sheet_top_news")
        idle()
        val list = sheet.rv!!
        // The list is measured and laid out by hand so its rows become child views that getChildAt
        // can return for the tap below.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(NewsSource.values().size, list.adapter!!.itemCount)

        // What the list's tap listener calls for the second row (NRL).
        sheet.onItemClick(list, list.getChildAt(1), 1)
        // Only the dismissal is awaited, and the preference and event are then read directly, so
        // the test relies on both being finished by the time the sheet leaves.
        idleUntil { !sheet.isAdded }
        assertEquals(NewsSource.NRL, runBlocking { GlobalContext.get().get<FerdinandPreferences>().getTopNews() })
        assertEquals(listOf(NewsSource.NRL), posted)
        assertFalse(sheet.isAdded)
    }
}
