package app.cast

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.databinding2.ActiveCastVideoBinding
import app.databinding2.ActiveCastVideoBindingImpl
import com.evlario.sen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cast video controller layout inflates through the chromecast module's mapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActiveCastVideoBindingTest {

    @Test
    fun castVideoLayoutBindsThroughMapper() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val binding = ActiveCastVideoBinding.inflate(LayoutInflater.from(context))
        assertTrue(binding is ActiveCastVideoBindingImpl)

        assertTrue(binding.castVideo.parent === binding.root)

        // A shown error is cleared by the first binding pass: with no view model there is none.
        binding.castVideo.setErrorMessage("Cast failed")
        binding.executePendingBindings()

        assertEquals("", binding.castVideo.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(android.view.View.GONE, binding.castVideo.findViewById<TextView>(R.id.error_message).visibility)
    }
}
