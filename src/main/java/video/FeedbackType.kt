package video

import com.evlario.sen.R

/** String resources of the video player's ad playback. */
object FeedbackType {
    /** Identifier of the ads played with a video, as given to the ads media source. */
    val ADS_ID: Int = R.string.video_ads_id
}
