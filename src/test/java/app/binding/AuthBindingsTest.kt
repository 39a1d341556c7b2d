/*
 * Inflates the login and landing screen layouts through the generated data-binding base classes
 * and checks that the auth module's binding implementations come back. The inflater is themed with
 * a Material Components theme so that the layouts' views inflate.
 */
package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.evlario.sen.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthBindingsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
    )

    @Test
    fun loginScreenInflatesThroughTheAuthMapperWithItsLoginForm() {
        val binding = ScreenBindingBase.inflate(inflater, null, false)
        assertTrue(binding is LoginScreenBindingImpl)
        assertNotNull(binding.formView.binding.firstInput)
        // Runs the binding pass once with no variables set, which must not throw.
        binding.executePendingBindings()
    }

    @Test
    fun landingScreenInflatesThroughTheAuthMapper() {
        val binding = SignUpBindingBase.inflate(inflater, null, false)
        assertTrue(binding is SignUpBindingImpl)
        binding.executePendingBindings()
    }
}
