/*
 * Attaches a click handler to the mini player bar's play button when given true, and picks one of
 * two player service binders from the shared flag in PlayerLiveDataHolder. On click, it looks up
 * the player service inside the activity's lifecycle scope. A ready or buffering player is
 * resumed. Any other state restarts audio, either from stored now-playing info or from the latest
 * audio in the view model. Every branch ends by flipping the bar's own playing indicator, so the
 * bar's display is toggled from its previous value and is not read back from the player.
 */
package com.evlario.sen.ui.landing

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.launch
import app.player.state.PlayerLiveDataHolder

internal class ExoPlayClickBinder(
    private val activity: LandingActivity,
): (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        p1.bindExoPlayClick()
    }

    private fun Boolean?.bindExoPlayClick() {
        val onExoPlayClick: (View) -> Unit = { view ->
            // Toggles playback on the local player or on the Chromecast player.
            fun onExoPlayClick(activity: LandingActivity, view: View) {
                // A disabled bar ignores the click: no coroutine is launched and the indicator
                // stays as it was.
                if (!activity.binding.miniPlayerBar.getIsDisabled()) {
                    // Only true selects the Fourier binder; false and null both take the
                    // Chromecast path below.
                    if (PlayerLiveDataHolder.flag.value == true) {
                        activity.lifecycleScope.launch {
                            val player = activity.fourierPlayerServiceBinder.getPlayerServiceSuspend()
                            // If the service lookup gives null, the state is null too, and the
                            // when falls into the else branch, so a missing player is handled like
                            // an idle one.
                            val state = player?.playbackState
                            when (state) {
                                Player.STATE_READY, Player.STATE_BUFFERING -> {
                                    val player2 = activity.fourierPlayerServiceBinder.getPlayerServiceSuspend()
                                    player2?.play()
                                    // The bar is toggled from its current value; the player's
                                    // actual state is not consulted.
                                    activity.binding.miniPlayerBar.setPlaying(!activity.binding.miniPlayerBar.getIsPlaying())
                                }
                                else -> {
                                    val latestData = activity.nowPlayingViewModel.latestAudio.value
                                    if (latestData == null) {
                                        // With no latest audio in the view model, playback is
                                        // rebuilt from persisted now-playing info.
                                        activity.playAudioFromPersistentNowPlayingInfo(false)
                                        activity.binding.miniPlayerBar.setPlaying(!activity.binding.miniPlayerBar.getIsPlaying())
                                    } else {
                                        // This local path opens the active audio sheet, whereas
                                        // the Chromecast path below resolves the audio item
                                        // instead.
                                        activity.navigateToActiveAudioSheet()
                                        activity.binding.miniPlayerBar.setPlaying(!activity.binding.miniPlayerBar.getIsPlaying())
                                    }
                                }
                            }
                        }
                    } else {
                        activity.lifecycleScope.launch {
                            val player = activity.chromecastPlayerServiceBinder.getPlayerServiceSuspend()
                            val state = player?.playbackState
                            when (state) {
                                Player.STATE_READY, Player.STATE_BUFFERING -> {
                                    val player = activity.chromecastPlayerServiceBinder.getPlayerServiceSuspend()
                                    player?.play()
                                    activity.binding.miniPlayerBar.setPlaying(!activity.binding.miniPlayerBar.getIsPlaying())
                                }
                                else -> {
                                    val latestData = activity.nowPlayingViewModel.latestAudio.value
                                    if (latestData == null) {
                                        activity.playAudioFromPersistentNowPlayingInfo(false)
                                        activity.binding.miniPlayerBar.setPlaying(!activity.binding.miniPlayerBar.getIsPlaying())
                                    } else {
                                        activity.resolveAudioItem(latestData)
                                        activity.binding.miniPlayerBar.setPlaying(!activity.binding.miniPlayerBar.getIsPlaying())
                                    }
                                }
                            }
                        }
                    }
                }
            }

            onExoPlayClick(activity, view)
        }
        // Only a literal true attaches the listener; null and false leave the button's existing
        // listener as it is.
        if (this == true) {
            activity.binding.miniPlayerBar.exoPlay?.setOnClickListener(onExoPlayClick)
        }
    }
}
