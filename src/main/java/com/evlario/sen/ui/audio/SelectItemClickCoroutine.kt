/*
 * Handles an audio item click. Only a group whose selected entry is a media item with a live radio
 * source tries to load and play a stream. Every other case, including a stream that fails to load,
 * passes the item to the analytics use case.
 */
package com.evlario.sen.ui.audio

import adapter.AudioItemAdapter

import media.MediaSource

import model.AudioItemGroup
import model.MediaItem

import ui.audio.playRadioStream

internal class SelectItemClickCoroutine(
    private val click: AudioItemAdapter.ItemClick,
    private val fragment: ActiveAudioFragment,
 ) {

    // Falls back to the default handling unless a live radio stream was opened
    private suspend fun finish(handled: Boolean) {
        if (!handled) fragment.audioAnalyticsUseCase.handle(click.item)
    }

    suspend fun run() {

        // Stays false on every early return, so each of those paths ends in the default handling.
        var handled = false

        val item = click.item
        val group = item as? AudioItemGroup ?: return finish(handled)
        val selected = group.items[group.selectedIndex] ?: return finish(handled)
        val media = selected as? MediaItem ?: return finish(handled)

        val source = media.source ?: return finish(handled)
        if (source !is MediaSource.LiveRadio) return finish(handled)

        // A null stream leaves handled false, so the click still reaches the analytics use case.
        val stream = fragment.loadLiveRadioStream()
        if (stream != null) {
            playRadioStream(fragment, stream)
            handled = true
        }
        finish(handled)
    }
}
