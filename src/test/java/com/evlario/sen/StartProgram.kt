package com.evlario.sen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.JarURLConnection
import java.time.Duration

/**
 * The start command, not a test (surefire's default includes do not name it; it runs when named:
 * `mvn -B test -Dtest=StartProgram`). It starts the program in Robolectric from its real start:
 * SenApplication, the launcher activity of the manifest (SplashActivity), which downloads the feeds
 * and opens LandingActivity; the static feeds are the files of the feed stand-in's directory
 * (`stubs/feed`, what `stubs/server/FeedServer.java` serves). It saves a picture of the landing
 * screen to `target/screenshots/landing.png`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    private val feeds = File(System.getProperty("feeds", "stubs/feed"))
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = File(feeds, request.requestUrl!!.encodedPath).let {
                if (it.isFile) MockResponse().setBody(it.readText()) else MockResponse().setResponseCode(404)
            }
        }
    }

    @After
    fun stopServer() = server.shutdown()

    companion object {
        /**
         * Robolectric's native graphics take the system fonts from the first `fonts/` on the class path,
         * which is the app's Kotlin package `fonts` (target/classes): the fonts of its native runtime
         * are put before it, in target/test-classes/fonts.
         */
        @JvmStatic
        @BeforeClass
        fun systemFontsFirst() {
            val fonts = StartProgram::class.java.classLoader.getResources("fonts/fonts.xml").toList().first { it.protocol == "jar" }
            val jar = (fonts.openConnection() as JarURLConnection).jarFile
            jar.entries().toList().filter { it.name.startsWith("fonts/") && !it.isDirectory }.forEach { entry ->
                val file = File("target/test-classes", entry.name)
                if (!file.exists()) jar.getInputStream(entry).use { file.parentFile.mkdirs(); file.outputStream().use(it::copyTo) }
            }
        }
    }

    @Test
    fun start() {
        // As on a device: the app runs in its default process, which is online.
        context.applicationInfo.processName = context.packageName
        val network = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        app.startApplication()
        loadKoinModules(module { factory(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() } })

        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val landing = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        val bar = landing.findViewById<ViewGroup>(R.id.landingBottomBar)
        app.idleUntil { bar.childCount > 0 }
        app.idleUntil(100) { false }

        val screen = landing.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        val file = File("target/screenshots/landing.png").apply { parentFile.mkdirs() }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${landing.javaClass.name}; picture of the screen: ${file.absolutePath}")
    }
}
