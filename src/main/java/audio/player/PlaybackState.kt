package audio.player

/**
 * What AudioPlayer is doing: stopped (nothing prepared or playback ended) or playing.
 */
enum class PlaybackState {
    STOPPED,
    PLAYING
}
