package com.evlario.sen.ui.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.profile.UserProfileApiService
import app.session.ItemCount
import app.session.PayWallHelper
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import app.backup.PushNotificationBackupPreferences
import app.pushnotification.AbstractPushNotificationUseCase
import app.pushnotification.PushNotificationUseCase
import com.evlario.sen.composedTexts
import com.evlario.sen.nodes
import java.util.Collections
import org.koin.core.context.loadKoinModules
import app.persistence.unstructured.UnstructuredRepository
import com.lormeria.sen.data.model.server.RemoteTab
import com.lormeria.sen.data.model.server.SettingsResponse
import navigation.ProgressState
import org.koin.core.qualifier.named
import binding.BindingMapper
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.api
import com.lormeria.sen.data.model.server.EntitlementsDataResponse
import com.lormeria.sen.data.model.server.EntitlementsItemResponse
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.squareup.picasso.PicassoProvider
import entitlements.EntitlementFlags
import geo.FerdinandPreferences
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SessionResponse
import com.lormeria.shamir.feature.auth.ui.settings.UserSenProfileView
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The settings screen: its rows for a logged-out and a logged-in user and for an expat subscriber, the stored region's row, logout from its sheet, a new profile picture; the debug unlock refuses a wrong password; the push notification settings' switch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {
    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    @Before
    fun start() {
        // The profile API (logout) on the mock server.
        app.startGraph(module { factory<UserProfileApiService> { server.api() } })
        DataBindingUtil.setDefaultComponent(BindingMapper())
        // The avatar row loads through Picasso.get(), whose manifest provider Robolectric does not start.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.evlario.sen.com.squareup.picasso")
    }

    /** The screen reads the session off the main thread; the main looper runs until the rows are set. */
    private fun openSettings(): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        app.idleUntil { root.findViewById<View>(R.id.settings_login).visibility != root.findViewById<View>(R.id.settings_logout).visibility }
        return root
    }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The avatar row has no id; it is the one UserSenProfileView on the screen. */
    private fun View.avatarShown(): Boolean = if (this is UserSenProfileView) visibility == View.VISIBLE
        else this is ViewGroup && (0 until childCount).any { getChildAt(it).avatarShown() }

    private fun logIn() = runBlocking {
        GlobalContext.get().get<UserProfileRepository>().storeLogin(
            AuthResponse.LoginSuccess(userId = "u1", session = SessionResponse(sessionExpiry = 3600, sessionToken = "token"))
        )
    }

    @Test
    fun rowsFollowTheSession() {
        val loggedOut = openSettings()
        assertEquals(listOf(true, false, false), listOf(loggedOut.shown(R.id.settings_login), loggedOut.shown(R.id.settings_logout), loggedOut.avatarShown()))

        logIn()
        val loggedIn = openSettings()
        assertEquals(listOf(false, true, true), listOf(loggedIn.shown(R.id.settings_login), loggedIn.shown(R.id.settings_logout), loggedIn.avatarShown()))
    }

    /** An expat entitlement from the server, once the paywall helper checks it, shows the subscription row. */
    @Test
    fun theSubscriptionRowShowsOnceTheServerEntitlesExpat() {
        EntitlementFlags.getExpat().value = null
        assertFalse(openSettings().shown(R.id.subscription_item))

        runBlocking {
            GlobalContext.get().get<UnstructuredRepository<EntitlementsResponse>>(named("BEAN_ENTITLEMENTS_REPOSITORY"))
                .put(EntitlementsResponse(data = EntitlementsDataResponse(listOf(EntitlementsItemResponse("expat")))))
        }
        GlobalContext.get().get<PayWallHelper>().checkEntitlements()
        app.idleUntil { EntitlementFlags.getExpat().value == true }
        try {
            assertTrue(openSettings().shown(R.id.subscription_item))
        } finally {
            EntitlementFlags.getExpat().value = null
        }
    }

    /** A region stored while the screen is paused (the picker or sign-in on top) shows in its row when it resumes. */
    @Test
    fun theRegionRowShowsTheChosenRegionOnResume() {
        val root = openSettings()
        val manager = (root.context as AppCompatActivity).supportFragmentManager
        val settings = manager.fragments.single()
        manager.beginTransaction().setMaxLifecycle(settings, Lifecycle.State.STARTED).commitNow()
        runBlocking { GlobalContext.get().get<FerdinandPreferences>().updateState(LocationRegion(AustralianState.QLD, null, null, false)) }
        manager.beginTransaction().setMaxLifecycle(settings, Lifecycle.State.RESUMED).commitNow()
        val row = root.findViewById<View>(R.id.settings_domain).findViewById<TextView>(R.id.text2)
        app.idleUntil { row.text == "Queensland" }
        assertEquals("Queensland", row.text)
    }

    /** The resumed screen marks its tab, its place in the settings feed's tabs, for the landing screen's bottom bar. */
    @Test
    fun theScreenSelectsTheSettingsTab() {
        ProgressState.progressValue.value = 0
        runBlocking {
            GlobalContext.get().get<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY"))
                .put(SettingsResponse(tabsList = listOf(RemoteTab("todayonsen"), RemoteTab("videos"), RemoteTab("settings"))))
        }
        openSettings()
        app.idleUntil { ProgressState.progressValue.value == 2 }
        assertEquals(2, ProgressState.progressValue.value)
    }

    /** The semantics of the dialog window Compose opened (no Compose test rule is served). */
    private fun dialogNodes(): List<SemanticsNode> {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(find(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    @Test
    fun aWrongDebugPasswordIsRefused() {
        val root = openSettings()
        val header = root.findViewById<View>(R.id.text_header_settings)
        app.idleUntil { header.hasOnClickListeners() }
        repeat(5) { header.performClick() }
        app.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        dialogNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("guess"))
        app.idleUntil { dialogNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "guess" } }
        dialogNodes().first { SemanticsActions.OnClick in it.config && it.children.any { c -> c.says("OK") } }
            .config[SemanticsActions.OnClick].action!!()
        app.idleUntil { dialogNodes().any { it.says("Wrong password") } }

        // The repository's refusal stays on screen under the field and the dialog stays open.
        assertTrue(dialogNodes().any { it.says("Wrong password") })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(root.shown(R.id.settings_debug_section_container))
        assertFalse(runBlocking { GlobalContext.get().get<UserRepository>().getIsDebugMode() })
    }

    /** The logout sheet's first row logs the device out on the server, then the session is dropped here. */
    @Test
    fun logoutFromTheSheetEndsTheSession() {
        logIn()
        val root = openSettings()
        server.enqueue(MockResponse().setBody("{}"))
        EventBus.getDefault().post(ItemCount(0))
        app.idleUntil { server.requestCount > 0 }

        assertEquals("POST /v2/auth/logout", server.takeRequest(1, TimeUnit.SECONDS)?.requestLine?.substringBeforeLast(" "))
        // The session is dropped a second after the server's answer (the main looper's clock is advanced).
        app.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); root.shown(R.id.settings_login) }
        assertEquals(listOf(true, false), listOf(root.shown(R.id.settings_login), root.shown(R.id.settings_logout)))
        assertFalse(runBlocking { GlobalContext.get().get<UserProfileRepository>().isLoggedIn().first() })
    }

    /** The header's picture picks an image, crops it, uploads the crop for the user's id; the header then loads the new picture. */
    @Test
    fun aCroppedPictureIsUploadedAndShown() {
        logIn()
        val root = openSettings()
        val activity = shadowOf(root.context as Activity)
        root.findViewById<View>(R.id.itemIcon).performClick()
        val pick = activity.nextStartedActivityForResult.intent
        val picked = Uri.parse("content://media/external/images/media/7")
        activity.receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        val crop = activity.nextStartedActivityForResult.intent
        assertEquals(listOf(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picked), listOf(pick.action, pick.data, crop.data))

        server.enqueue(MockResponse().setBody("""{"image":"${server.url("/v1/users/u1/image.jpg")}"}"""))
        server.enqueue(MockResponse())
        activity.receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        val upload = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /v1/users/u1/image/", upload.requestLine.substringBeforeLast(" "))
        assertTrue(upload.body.readUtf8().startsWith("""{"image":"/9j/"""))
        app.idleUntil { server.requestCount > 1 }
        assertEquals("GET /v1/users/u1/image.jpg", server.takeRequest(1, TimeUnit.SECONDS)?.requestLine?.substringBeforeLast(" "))
    }

    /** The push notification settings' announcements switch subscribes its topic and stores the switch. */
    @Test
    fun theAnnouncementsSwitchSubscribesItsTopic() {
        // Firebase Messaging is out of reach here: the topic calls are recorded instead.
        val topics = Collections.synchronizedList(mutableListOf<String>())
        loadKoinModules(module {
            factory<AbstractPushNotificationUseCase> {
                object : PushNotificationUseCase(get(), get()) {
                    override suspend fun subscribe(topic: String) { topics += "+$topic" }
                    override suspend fun unsubscribe(topic: String) { topics += "-$topic" }
                }
            }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = PushNotificationsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        composedTexts(fragment.requireView()) { it.contains(activity.getString(R.string.announcements)) }
        nodes(fragment.requireView()).first { SemanticsProperties.ToggleableState in it.config }
            .config[SemanticsActions.OnClick].action!!()
        val backup = GlobalContext.get().get<PushNotificationBackupPreferences>()
        app.idleUntil { runBlocking { backup.isAnnouncementsPushNotificationsOn() } }
        assertEquals(listOf("+announcements"), topics.toList())
    }

    /** A deletion the server confirms after the user has left the screen (its view gone) still ends the session. */
    @Test
    fun aDeletionConfirmedAfterLeavingTheScreenEndsTheSession() {
        logIn()
        val root = openSettings()
        val manager = (root.context as AppCompatActivity).supportFragmentManager
        val settings = manager.fragments.single() as SettingsFragment
        manager.beginTransaction().detach(settings).commitNow()
        runBlocking { settings.getSubscriptionViewModelFor().callbacks!!.onForgotPassword() }
        val session = GlobalContext.get().get<UserProfileRepository>()
        app.idleUntil { !runBlocking { session.isLoggedIn().first() } }
        assertFalse(runBlocking { session.isLoggedIn().first() })
    }
}
