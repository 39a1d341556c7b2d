/*
 * On a successful paywall result that carries editions, records an Unlocked state that keeps the
 * current game id, then opens those editions.
 */
package com.evlario.sen.ui.audio

import paywall.StadiumPaywallResult

import stadium.StadiumPaywallState
import stadium.stadiumPaywallState

internal class StadiumPaywallCoroutine(
    private val result: StadiumPaywallResult,
    private val fragment: ActiveAudioFragment
 ) {

        suspend fun run() {
            // A null success counts as failure, as does false.
            if (result.success != true) return
            val response = result.editions ?: return
            // Null when there is no current state, so Unlocked then gets a null game id.
            val recentGameId = stadiumPaywallState().currentValue()?.gameId
            val paywall = StadiumPaywallState.Unlocked(recentGameId, result.subscription, response)
            stadiumPaywallState().update(paywall)
            fragment.openSyncEditions(response)
        }



}
