package res

import com.evlario.sen.R

/**
 * Icons of the video player.
 */
object DrawableIds {
    val stream_icon: Int = R.drawable.ic_live_stream
}
