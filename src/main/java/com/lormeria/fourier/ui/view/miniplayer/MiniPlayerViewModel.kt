/*
 * Tracks the player's state to decide whether a mini-player bar shows, what its text is and which
 * buttons it offers, exposing each result as LiveData. Lifecycle callbacks flip a started flag,
 * and visibility is computed only while that flag is true. Player state changes arrive through
 * stateChangeListener, which sets the button flags and then recomputes visibility. Track data and
 * player state are observed once, forever, and player state is pushed on to the service binder
 * whenever one is set.
 */
package com.lormeria.fourier.ui.view.miniplayer

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.fourier.notification.PlayerListenerRegistry
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.player.FourierPlayerState
import app.player.controls2.DimenUtils
import kotlinx.coroutines.launch
import app.playback2.PlayStateViewModel
import app.player.state.PlayerLiveDataHolder

open class MiniPlayerViewModel(
  audioStateBroadcaster: PlayerListenerRegistry,
) : PlayStateViewModel(audioStateBroadcaster), DefaultLifecycleObserver {
  /**
   * Starts as null; player states are forwarded to the binder only while a non-null value is held
   * here.
   */
  val serviceBinder = MutableLiveData<FourierPlayerServiceBinder?>(null)
  /**
   * Set by onStart and cleared by onStop; while false, updateVisibility always reports hidden.
   */
  private var started = false

  /**
   * Both visibility fields are written together by updateVisibility, so the Boolean and the View
   * constant agree after each call.
   */
  val visible = MutableLiveData(false)
  val visibility = MutableLiveData(8)

  val title = MutableLiveData<String>()
  val artist = MutableLiveData<String>()
  val favorite = MutableLiveData(false)

  private val showPlayButton = MutableLiveData(false)

  val showRetry = MutableLiveData(false)

  /** Set by the first updateMiniPlayerBarData, so later calls add no more observers. */
  protected var barDataObserved = false

  /**
   * Runs before any lifecycle start, so started is false and the bar begins hidden.
   */
  init {
    visible.setValue(false)
    visibility.setValue(8)
    updateVisibility()
    updateMiniPlayerBarData()
  }

  fun getIsStarted() = started

  /**
   * Must be called with an owner, or onStart never runs, started stays false and the bar never
   * becomes visible.
   */
  open fun registerLifecycle(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(this)
  }

  open fun updateMiniPlayerBarData() {
    if (barDataObserved) return
    barDataObserved = true
    viewModelScope.launch {
      // Observes forever, with no owner; only the first call adds the pair of observers.
      audioNotificationLiveData.observeForever(Observer {
        if (it != null) {
          title.setValue(it.title)
          artist.setValue(it.imgUrl)
          favorite.setValue(it.isAudioLive)
        }
      })
      playerStateLiveData.observeForever(Observer {
        if (it != null) {
          serviceBinder.value?.setPlayerState(playerState = it)
        }
      })
    }
  }

  open fun updateVisibility() {
    // For example, Paused with no value in DimenUtils' live data and favorite not true counts as
    // showable, but only once started is true.
    val isPlayableOrBuffering = playerState is FourierPlayerState.PlayerState.Playing
      || playerState == FourierPlayerState.PlayerState.PreparingPlay
      || playerState == FourierPlayerState.PlayerState.Buffering
    val isStoppedWithLiveContent = playerState is FourierPlayerState.PlayerState.Paused
      && DimenUtils.getLiveData().value == null && favorite.value != true

    val isVisible = (isPlayableOrBuffering || isStoppedWithLiveContent) && started
    visible.setValue(
      isVisible,
    )
    visibility.setValue(
      if (isVisible) View.VISIBLE else View.GONE,
    )
  }

  override fun onStart(owner: LifecycleOwner) {
    super<DefaultLifecycleObserver>.onStart(owner)
    started = true
    updateVisibility()
  }

  override fun onStop(owner: LifecycleOwner) {
    super<DefaultLifecycleObserver>.onStop(owner)
    started = false
    updateVisibility()
  }

  override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
    // The superclass handles the new state first; the branches below read this.playerState rather
    // than the parameter.
    super.stateChangeListener(playerState)

    // While the flag is set, the held player state takes precedence over the current one.
    var stateClone: FourierPlayerState.PlayerState? = this.playerState
    if (PlayerLiveDataHolder.flag.value == true) {
      stateClone = PlayerLiveDataHolder.playerState.value
    }
    when {
      // Error and Ended both offer retry; a playing, buffering or preparing state clears it.
      stateClone is FourierPlayerState.PlayerState.Error || stateClone == FourierPlayerState.PlayerState.Ended -> {
        visible.setValue(false)
        showPlayButton.setValue(true)
        showRetry.setValue(true)
      }

      stateClone is FourierPlayerState.PlayerState.Playing || stateClone == FourierPlayerState.PlayerState.Buffering || stateClone == FourierPlayerState.PlayerState.PreparingPlay -> {
        visible.setValue(true)
        showPlayButton.setValue(false)
        showRetry.setValue(false)
      }

      // Paused and Stop leave showRetry as it was, so a retry offered after Error stays until a
      // playing, buffering or preparing state arrives.
      stateClone is FourierPlayerState.PlayerState.Paused -> {
        visible.setValue(false)
        showPlayButton.setValue(false)
      }

      stateClone is FourierPlayerState.PlayerState.Stop -> {
        visible.setValue(false)
        showPlayButton.setValue(true)
      }

      else -> {
        visible.setValue(false)
        showPlayButton.setValue(true)
      }
    }

    // This recomputes visible from the current state and started, replacing the value each branch
    // above set; only showPlayButton and showRetry keep the branch's result.
    updateVisibility()
    // After the first call this returns at once, so it adds no more observers.
    updateMiniPlayerBarData()
  }
}
