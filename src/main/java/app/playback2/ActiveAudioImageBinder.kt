/*
 * Provides a default method that sets a ViewActiveAudio's image, skipping a null view.
 */
package app.playback2

import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio

interface ActiveAudioImageBinder {

    fun bindImage(view: ViewActiveAudio?, value: String?) {
        if (view != null) {
            view.image = value
        }
    }
}
