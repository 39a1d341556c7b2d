package componentadapters

import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio

/**
 * Instance binding adapter of the active audio sheet (reached through
 * DataBindingComponent.getActiveAudioComponentAdapter()): the label bound to the player view is
 * the artwork address, which the view loads.
 */
class ActiveAudioComponentAdapter {
    fun bind(view: ViewActiveAudio, label: String?) = view.setImage(label)
}
