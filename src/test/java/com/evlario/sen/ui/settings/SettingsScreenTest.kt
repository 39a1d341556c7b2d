package com.evlario.sen.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.di2.KoinModules
import app.user.repository.UserProfileRepository
import binding.BindingMapper
import com.evlario.sen.R
import com.google.firebase.FirebaseApp
import com.squareup.picasso.PicassoProvider
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SessionResponse
import com.lormeria.shamir.feature.auth.ui.settings.UserSenProfileView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The settings screen (I1): the login row while logged out, logout and avatar rows once logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun start() {
        // Firebase's session client finds no service under Robolectric and throws on its own thread.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        FirebaseApp.initializeApp(context)
        DataBindingUtil.setDefaultComponent(BindingMapper())
        // The avatar row loads through Picasso.get(), whose manifest provider Robolectric does not start.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.evlario.sen.com.squareup.picasso")
        startKoin { androidContext(context); modules(KoinModules.create().getModules()) }
    }

    @After
    fun stop() {
        stopKoin()
        FirebaseApp.getApps(context).forEach { it.delete() }
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    /** The screen reads the session off the main thread; the main looper runs until the rows are set. */
    private fun openSettings(): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (root.findViewById<View>(R.id.settings_login).visibility != root.findViewById<View>(R.id.settings_logout).visibility) return root
            Thread.sleep(50)
        }
        return root
    }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The avatar row has no id; it is the one UserSenProfileView on the screen. */
    private fun View.avatarShown(): Boolean = if (this is UserSenProfileView) visibility == View.VISIBLE
        else this is ViewGroup && (0 until childCount).any { getChildAt(it).avatarShown() }

    @Test
    fun rowsFollowTheSession() {
        val loggedOut = openSettings()
        assertEquals(listOf(true, false, false), listOf(loggedOut.shown(R.id.settings_login), loggedOut.shown(R.id.settings_logout), loggedOut.avatarShown()))

        runBlocking {
            GlobalContext.get().get<UserProfileRepository>().storeLogin(
                AuthResponse.LoginSuccess(userId = "u1", session = SessionResponse(sessionExpiry = 3600, sessionToken = "token"))
            )
        }
        val loggedIn = openSettings()
        assertEquals(listOf(false, true, true), listOf(loggedIn.shown(R.id.settings_login), loggedIn.shown(R.id.settings_logout), loggedIn.avatarShown()))
    }
}
