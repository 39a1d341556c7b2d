/*
 * Inflates the active-audio view in a themed activity and checks which controls its live, error
 * and download setters show or hide, along with the downloading flag.
 */
package com.lormeria.fourier.ui.view.activeaudio

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evlario.sen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewActiveAudioTest {

    @Test
    fun liveAudioShowsTheLiveControlsAndDownloadsShowTheirProgress() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val view = ViewActiveAudio(activity)
        activity.setContentView(view)
        assertNotNull(view.pollComposedView)

        // Live audio shows the sleep timer and hides sharing and the remaining time.
        view.setIsAudioLive(true)
        assertEquals(View.VISIBLE, view.sleepTimerLiveStream.visibility)
        assertEquals(View.GONE, view.shareLiveStream.visibility)
        assertEquals(View.GONE, view.remainingTimeTextView.visibility)

        // A blank message still leaves the error text hidden.
        view.setErrorMessage(" ")
        assertEquals(View.GONE, view.txtError.visibility)
        // While the download is in progress, the progress button shows and downloading is true. At
        // 100 the filled button shows and downloading turns false.
        view.setDownloadProgress(40)
        assertEquals(View.VISIBLE, view.downloadProgressButton.visibility)
        assertEquals(true, view.downloading.get())
        view.setDownloadProgress(100)
        assertEquals(View.VISIBLE, view.downloadButtonFilled.visibility)
        assertEquals(false, view.downloading.get())
    }
}
