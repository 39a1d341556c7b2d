package streaming

import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the radio stream the player is on (null when no radio stream plays). */
class StreamManager {
    private val current = MutableStateFlow<RadioStream?>(null)

    val currentStream: StateFlow<RadioStream?> get() = current

    suspend fun setCurrentStream(stream: RadioStream?) {
        current.value = stream
    }
}
