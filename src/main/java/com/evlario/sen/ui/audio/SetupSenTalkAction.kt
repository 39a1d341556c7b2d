/*
 * Opens the SenTalk conversations screen for the signed-in user, or sends a signed-out user to
 * auth.
 */
package com.evlario.sen.ui.audio

import app.ui.navigate
import kotlinx.coroutines.flow.first

class SetupSenTalkAction(
    private val fragment: ActiveAudioFragment,
    private val sourceName: String
) {
    suspend fun run() {
        val userRepository = fragment.userRepository
        // first() suspends until the flow emits once, and a null value counts as signed out.
        val session = userRepository.isLoggedIn().first()
        if (session != true) {
            fragment.navigate(AudioDirections.gotoAuth(null))
            return
        }

        // If no user id is emitted, nothing happens.
        userRepository.userId().first()?.let { userId ->
            fragment.navigate(AudioDirections.gotoConversations(fragment.senTalkChannel, userId, sourceName))
        }
    }
}
