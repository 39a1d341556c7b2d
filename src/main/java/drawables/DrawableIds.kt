package drawables

import com.evlario.sen.R

/**
 * Icons of the media browser (Android Auto) items.
 */
object DrawableIds {
    val channelIcon: Int = R.drawable.ic_stream_default
}
