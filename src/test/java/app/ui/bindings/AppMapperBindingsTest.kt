/*
 * Inflates three generated data-binding classes under Robolectric with a MaterialComponents theme.
 * Each test checks which implementation inflate returns and that the view fields point at the
 * inflated views. The third test installs binding.BindingMapper as the default component for its
 * run and clears it in finally, so later tests start without it.
 */
package app.ui.bindings

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.evlario.sen.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppMapperBindingsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
    )

    @Test
    fun topNewsOnBoardingInflatesThroughTheAppMapperWithItsViews() {
        val binding = FragmentTopNewsOnBoardingBinding.inflate(inflater, null, false)
        assertTrue(binding is FragmentTopNewsOnBoardingBindingImpl)
        // The view with id btnBack is expected to be exposed under the field name backButton.
        assertTrue(binding.root.findViewById<android.view.View>(R.id.btnBack) === binding.backButton)
        assertTrue(binding.aflButton.parent === binding.root && binding.nrlButton !== binding.aflButton)
        binding.executePendingBindings()
    }

    @Test
    fun settingsInflatesThroughTheAppMapperWithTheProfileHeader() {
        val binding = FragmentSettingsBinding.inflate(inflater, null, false)
        assertTrue(binding is FragmentSettingsBindingImpl)
        // A null model is expected to hide the header's first child.
        binding.userProfile.setModel(null)
        assertTrue(binding.userProfile.getChildAt(0).visibility == android.view.View.GONE)
    }

    @Test
    fun activeAudioSheetInflatesWithItsIncludedWarningAndShowsThePromo() {
        androidx.databinding.DataBindingUtil.setDefaultComponent(binding.BindingMapper())
        try {
            val sheet = FragmentActiveAudioBinding.inflate(inflater, null, false)
            assertTrue(sheet is ActiveAudioSheetBinding)
            assertTrue(sheet.locationWarning.locationWarningButton.parent.parent === sheet.locationWarning.root)
            // btnMore is expected to carry the id btn_feedback, not an id named after the field.
            assertTrue(sheet.btnSms.id == R.id.btnSms && sheet.btnMore.id == R.id.btn_feedback)
            sheet.executePendingBindings()
        } finally {
            androidx.databinding.DataBindingUtil.setDefaultComponent(null)
        }
    }
}
