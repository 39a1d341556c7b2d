/*
 * Checks that the promo card starts hidden, binds through the expected binding class, and becomes
 * visible showing the promo's text once a model is set.
 */
package promo

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.promo2.PromoEntity
import app.ui.binding.CardFrameItemBinding
import com.lormeria.sen.promo.ui.PromoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The promo card inflates view_promo through the promo module's data-binding mapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoViewTest {

    @Test
    fun promoCardBindsThroughMapperAndShowsPromo() {
        // The view is built with a null attribute set, as when it is created from code rather than
        // inflated from layout XML.
        val view = PromoView(ApplicationProvider.getApplicationContext(), null)
        assertTrue(view.binding is CardFrameItemBinding)
        // Before any model is set, the card is `GONE`.
        assertEquals(View.GONE, view.visibility)

        // The entity's fourth argument ("Try SEN 2") and sixth argument ("Listen") are the ones
        // the assertions below read back.
        view.setPromoModel(PromoEntity("p1", "c2", "c1", "Try SEN 2", "Now streaming", "Listen", 3, 10, 100, null))

        assertEquals(View.VISIBLE, view.visibility)
        // `detailText` shows the fourth argument and `titleText` shows the sixth, as the
        // assertions below check.
        assertEquals("Try SEN 2", view.binding.detailText.text.toString())
        assertEquals("Listen", view.binding.titleText.text.toString())
    }
}
