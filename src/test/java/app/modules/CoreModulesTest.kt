/*
 * Starts Koin with only the core modules and checks that two lookups of RegionListComposeAdapter
 * return separate instances.
 */
package app.modules

import app.modules.core.CoreModules
import bratetix.RegionListComposeAdapter
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The region picker screens inject their list adapter from the core module, one per screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun regionListAdapterIsMadeFreshForEachScreen() {
        val koin = startKoin { modules(CoreModules.create().modules) }.koin
        // Different instances show a factory binding, so screens never share one adapter.
        assertNotSame(koin.get<RegionListComposeAdapter>(), koin.get<RegionListComposeAdapter>())
    }
}
