/*
 * Either idle, or a login is needed, optionally tied to one stream.
 */
package app.audio.adapter

import com.lormeria.sen.data.model.RadioStream

sealed class StreamLoginState {

    object Idle : StreamLoginState()

    data class NeedsLogin(
        val radioStream: RadioStream?
    ) : StreamLoginState()
}
