// Stands in for the GfK Sensic S2S SDK's streaming agent (com.gfk.s2s, not served by any
// repository): it keeps the stream state the tracker drives but sends no measurement anywhere.
package com.gfk.s2s.s2sagent

import android.content.Context

class S2SAgent(val configUrl: String, val mediaId: String, context: Context) {
    /** The content id of the live stream being measured, null while stopped. */
    var playingContentId: String? = null
        private set

    fun playStreamLive(
        contentId: String,
        streamStart: String,
        streamOffset: Int,
        streamId: String?,
        customParams: Map<String, Any?>
    ) {
        playingContentId = contentId
    }

    fun stop() {
        playingContentId = null
    }
}
