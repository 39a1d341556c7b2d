/*
 * Starts or stops playback of the recorded audio through the fragment's player.
 */
package com.evlario.sen.ui.talk

class ToggleRecordingAction(private val fragment: TalkFragment) {
    fun toggleRecording() {
        val player = fragment.player
        // When there is no player, the safe-call stop does nothing.
        if (player == null || player.isPlaying) {
            fragment.player?.stop()
            return
        }
        val audioPath = fragment.audioFilePath ?: return
        fragment.player?.play(audioPath)
    }
}
