/*
 * Checks that the mini player's floating button draws the drawable it is given, using a drawable
 * that records whether its draw was called.
 */
package com.lormeria.fourier.ui.view.miniplayer

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.evlario.sen.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiniPlayerFabTest {

    @Test
    fun theButtonPaintsItsIcon() {
        val fab = MiniPlayerFab(
            ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_MaterialComponents_Light)
        )
        var painted = false
        // The drawable records the call instead of painting, so the test sees whether the button
        // reached it.
        fab.setImageDrawable(object : ColorDrawable(Color.WHITE) {
            // A 24 px intrinsic size gives the icon non-empty bounds inside the button.
            override fun getIntrinsicWidth() = 24
            override fun getIntrinsicHeight() = 24
            override fun draw(canvas: Canvas) {
                painted = true
            }
        })
        // An exact 56 px spec fixes the size, so the icon is placed within known bounds.
        val size = View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY)
        fab.measure(size, size)
        fab.layout(0, 0, 56, 56)
        // Drawing onto a bitmap canvas runs the full draw pass, without needing a window.
        fab.draw(Canvas(Bitmap.createBitmap(56, 56, Bitmap.Config.ARGB_8888)))
        assertTrue(painted)
    }
}
