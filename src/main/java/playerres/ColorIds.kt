package playerres

import com.evlario.sen.R

/**
 * Colours of the mini player.
 */
object ColorIds {
    /** Colour of the equalizer bars drawn over the mini player image. */
    val MINI_PLAYER_BAR: Int = R.color.fourier_miniplayer_color_beam
}
