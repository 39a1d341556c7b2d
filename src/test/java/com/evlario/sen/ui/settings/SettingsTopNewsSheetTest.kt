package com.evlario.sen.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.di2.KoinModules
import app.session.TopNewsHolder
import com.evlario.sen.R
import com.google.firebase.FirebaseApp
import geo.FerdinandPreferences
import geo.NewsSource
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings' top-news sheet: the tapped source is stored, announced, and the sheet closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTopNewsSheetTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val posted = mutableListOf<NewsSource>()

    @Subscribe
    fun onTopNews(event: TopNewsHolder) { posted += event.topNews }

    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun start() {
        // Firebase's session client finds no service under Robolectric and throws on its own thread.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        FirebaseApp.initializeApp(context)
        startKoin { androidContext(context); modules(KoinModules.create().getModules()) }
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        stopKoin()
        FirebaseApp.getApps(context).forEach { it.delete() }
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Preferences are written off the main thread; the main looper runs until the work is back. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { idle(); if (done()) return; Thread.sleep(50) }
    }

    @Test
    fun tappingASourceStoresIt() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val sheet = SettingsTopNewsSelectBottomSheet()
        sheet.show(activity.supportFragmentManager, "sheet_top_news")
        idle()
        val list = sheet.rv!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(NewsSource.values().size, list.adapter!!.itemCount)

        // What the list's tap listener calls for the second row (NRL).
        sheet.onItemClick(list, list.getChildAt(1), 1)
        idleUntil { !sheet.isAdded }
        assertEquals(NewsSource.NRL, runBlocking { GlobalContext.get().get<FerdinandPreferences>().getTopNews() })
        assertEquals(listOf(NewsSource.NRL), posted)
        assertFalse(sheet.isAdded)
    }
}
