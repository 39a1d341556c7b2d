/*
 * Names the colour resource ids the active audio views use, several of them sharing one resource.
 */
package colors

import com.evlario.sen.R

/** Colour resource ids of the Fourier active-audio compose views. */
object ColorIds {
    val primary = R.color.primary
    val secondary = R.color.secondary
    val accent = R.color.accent
    val background = R.color.active_audio_background
    val surface = R.color.card_background
    /**
     * surface and cardBackground both point at card_background, and accent and progressColor both
     * at accent.
     */
    val cardBackground = R.color.card_background
    val primaryText = R.color.active_audio_title
    val secondaryText = R.color.active_audio_subtitle
    val textColor = R.color.text_primary
    val accentText = R.color.eminencePurpleSenSync
    val hint = R.color.dim_gray
    val disabled = R.color.silver
    val progressColor = R.color.accent
    val progressTrackColor = R.color.platinum
}
