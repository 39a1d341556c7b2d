package feedback

import com.evlario.sen.R

/**
 * Spoken player feedback (read out by TtsManager) and the error messages shown for player errors.
 */
object FeedbackType {
    val BLOCKED: Int = R.string.feedback_tts_blocked
    val BUFFERING: Int = R.string.feedback_tts_buffering
    val NO_INTERNET: Int = R.string.feedback_tts_no_internet
    val RETRYING: Int = R.string.feedback_tts_retrying
    val STREAM_FAILED: Int = R.string.feedback_tts_stream_failed
    val blockedErrorMessage: Int = R.string.player_error_blocked
    val genericErrorMessage: Int = R.string.player_error_generic
    val noInternetErrorMessage: Int = R.string.player_error_no_internet
}
