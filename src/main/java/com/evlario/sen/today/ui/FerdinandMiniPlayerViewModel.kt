/*
 * Fills a mini player bar with a title, an image and a live flag, and decides whether the bar is
 * shown. While notification data is present, that data fills the bar; when it is null, the bar is
 * rebuilt from the persisted now-playing item, looked up either as a podcast episode or as a radio
 * stream plus today's schedule. Construction runs updateVisibility and then
 * updateMiniPlayerBarData. The second call registers two forever-observers, one for notification
 * data and one that copies player state into the service binder. Whenever no item can be resolved,
 * disableMiniPlayerBar clears the text and shows the retry control.
 */
package com.evlario.sen.today.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.dao.RadioStreamDao
import app.db.PodcastDao
import app.ferdinand.today.FerdinandTodayUseCase
import app.fourier.notification.PlayerListenerRegistry
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserRepository
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.lormeria.fourier.ui.view.miniplayer.MiniPlayerViewModel
import com.lormeria.sen.data.generated.NowPlayingPersistenceInfo
import com.evlario.sen.today.domain.FerdinandTodayResponse
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FerdinandMiniPlayerViewModel(
    audioStateBroadcaster: PlayerListenerRegistry,
    private val userRepository: UserRepository,
    private val todayRepository: UnstructuredRepository<FerdinandTodayResponse>,
    private val radioStreamDao: RadioStreamDao,
    private val ferdinandTodayUseCase: FerdinandTodayUseCase,
    private val showEpisodeDao: PodcastDao
) : MiniPlayerViewModel(audioStateBroadcaster) {

    init {
        // Layout visibility stays VISIBLE; whether the bar is actually shown comes only from the
        // visible flag, which updateVisibility sets next.
        visible.value = false
        visibility.value = View.VISIBLE
        updateVisibility()
        updateMiniPlayerBarData()
    }

    override fun updateVisibility() {
        // Buffering, PreparingPlay and Playing show the bar only if getIsStarted is true; Paused
        // and every other state hide it.
        val playerIsStartedAndPaused = when (playerState) {
            PlayerState.Buffering,
            PlayerState.PreparingPlay,
            is PlayerState.Playing -> {
                getIsStarted()
            }
            is PlayerState.Paused -> {
                false
            }
            else -> {
                false
            }
        }

        visible.value = playerIsStartedAndPaused
    }

    override fun updateMiniPlayerBarData() {
        // The flag is set before launching so that repeated calls never register a second pair of
        // forever-observers.
        if (barDataObserved) return
        barDataObserved = true
        viewModelScope.launch(Dispatchers.Main) {
            audioNotificationLiveData.observeForever {
                if (it != null)
                {
                    title.value = it.title
                    artist.value = it.imgUrl
                    favorite.value = it.isAudioLive
                    // A null retry value counts as not false, so it is reset too; false is left
                    // untouched to avoid a redundant write.
                    if (showRetry.value != false)
                        showRetry.value = false
                }
                else{
                    // No notification data: rebuild the bar from the persisted now-playing info
                    viewModelScope.launch(Dispatchers.Main) {
                        val nowPlayingPersistenceinfo = userRepository.getNowPlayingPersistenceInfo()
                        // With no persisted item, the bar is disabled and its live flag becomes
                        // null.
                        if (nowPlayingPersistenceinfo == null) {
                            disableMiniPlayerBar(null)
                            return@launch
                        }
                        val nowPlayingPersistenceId = userRepository.getNowPlayingPersistenceInfo()?.nowPlayingId
                        // A persisted item with a null or empty id is treated the same as having
                        // no item.
                        if (nowPlayingPersistenceId.isNullOrEmpty()) {
                            disableMiniPlayerBar(null)
                            return@launch
                        }
                        val nowPlayingPersistenceInfo = userRepository.getNowPlayingPersistenceInfo() ?: return@launch
                        // A non-live item is read as a podcast episode with a numeric id; for
                        // example, "42" becomes 42L.
                        if (!nowPlayingPersistenceInfo.isLive) {
                            try {
                                val podcastId = nowPlayingPersistenceInfo.nowPlayingId.toLong()
                                val showData = showEpisodeDao.getById(podcastId)
                                if (showData != null) {
                                    title.value = showData.title
                                    artist.value = showData.imageUrl
                                    favorite.value = nowPlayingPersistenceInfo.isLive
                                    if (showRetry.value != false) showRetry.value = false
                                } else {
                                    disableMiniPlayerBar(nowPlayingPersistenceInfo)
                                }
                            }catch (e: Exception) {
                                Timber.e(e, "While fetching podcast episode from nowPlayingPersistenceInfo")
                            }
                            return@launch
                        }
                        // A live item is resolved as a radio stream by its id; if no stream is
                        // found, the bar is disabled but keeps the item's live flag.
                        val stream = radioStreamDao.getStream(nowPlayingPersistenceInfo.nowPlayingId)
                        if (stream == null) {
                            disableMiniPlayerBar(nowPlayingPersistenceInfo)
                            return@launch
                        }
                        // Only the first emitted schedule is read, so later schedule updates do
                        // not retitle the bar.
                        val todayResponse = todayRepository.observe().first()

                        val nowPlayingChannel = ferdinandTodayUseCase.getNowPlayingChannel(stream.id, todayResponse)
                        val nowPlayingShow = nowPlayingChannel?.let {
                            ferdinandTodayUseCase.getCurrentShow(
                                it
                            )
                        }
                        // The current show's name is preferred; if no channel or show is found,
                        // the stream's own name is used.
                        title.value = nowPlayingShow?.name ?: stream.name
                        artist.value = stream.image
                        favorite.value = nowPlayingPersistenceInfo.isLive
                        if (showRetry.value != false) showRetry.value = false
                    }
                }
            }

            // Each non-null state is pushed into the service binder, but only when that binder is
            // a FourierPlayerServiceBinder.
            playerStateLiveData.observeForever {
                if (it != null) {
                    val streamService = this@FerdinandMiniPlayerViewModel.serviceBinder.value
                    if (streamService is FourierPlayerServiceBinder) {
                        streamService.playerState = it
                    }
                }
            }
        }
    }

    private fun disableMiniPlayerBar(nowPlayingPersistenceInfo: NowPlayingPersistenceInfo?) {
        // The writes are launched on the main dispatcher, so callers from any coroutine context
        // update the bar on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            showRetry.value = true
            title.value = ""
            artist.value = ""
            favorite.value = nowPlayingPersistenceInfo?.isLive
        }
    }
}
