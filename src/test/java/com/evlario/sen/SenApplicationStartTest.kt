package com.evlario.sen

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.user.repository.UserRepository
import app.work.WorkSupervisor
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The program's start: the Application class the manifest names starts Koin with the aggregator.
 * The test builds that class itself, as the system does, so that what other tests in this JVM
 * left started (Koin, Firebase, WorkManager) can be cleared first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SenApplicationStartTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    @Test
    fun applicationFromTheManifestStartsTheProgram() = runBlocking {
        // @Config above keeps Robolectric from starting it before the test: read its name here.
        val manifest = File("src/main/AndroidManifest.xml").readText()
        val declared = Regex("<application[^>]*android:name=\"([^\"]+)\"").find(manifest)!!.groupValues[1]
        val name = if (declared.startsWith(".")) context.packageName + declared else declared
        assertEquals(SenApplication::class.java.name, name)
        app.startApplication(name)

        // The download jobs all go through the WorkSupervisor single, on the WorkManager that
        // Koin's worker factory set up.
        val koin = GlobalContext.get()
        val supervisor = koin.get<WorkSupervisor>()
        assertSame(supervisor, koin.get<WorkSupervisor>())
        assertSame(WorkManager.getInstance(context), supervisor.workManager)

        // With no environment stored, the start stores the production one.
        val users = koin.get<UserRepository>()
        val environment = withTimeout(10_000) {
            // A read racing the store's first write can fail once (file created meanwhile); retry.
            var stored: String? = null
            while (stored.isNullOrEmpty()) {
                delay(50)
                stored = runCatching { users.getDebugModeEnvironment() }.getOrNull()
            }
            stored
        }
        assertEquals(context.getString(R.string.debug_mode_environment_production), environment)
    }
}
