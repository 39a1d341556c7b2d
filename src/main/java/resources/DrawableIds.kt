package resources

import com.evlario.sen.R

/**
 * Drawables of the player widgets (mini player, cast controls, active audio image) and the
 * sponsored button.
 */
object DrawableIds {
    val placeholder: Int = R.drawable.image_placeholder
    val imagePlaceholder: Int = R.drawable.image_placeholder
    val broken_audio_image: Int = R.drawable.default_album_cover_300dp
    val play: Int = R.drawable.exo_icon_play
    val play_arrow: Int = R.drawable.exo_icon_play
    val pause: Int = R.drawable.exo_icon_pause
    /** A live stream is stopped rather than paused. */
    val pauseLive: Int = R.drawable.exo_icon_stop
    val fastForward: Int = R.drawable.exo_icon_fastforward
    val buttonBackground: Int = R.drawable.button_sponsored_background
}
