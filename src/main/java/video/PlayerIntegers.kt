package video

import com.evlario.sen.R

/** Integer resources of the video player. */
object PlayerIntegers {
    val SEEK_BACK_INCREMENT: Int = R.integer.seek_back_increment_ms
    val SEEK_FORWARD_INCREMENT: Int = R.integer.seek_forward_increment_ms
}
