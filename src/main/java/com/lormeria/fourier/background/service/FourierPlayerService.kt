/*
 * Runs the media browser service that owns the background audio player and keeps its media session
 * in step with what plays. onCreate builds the player around the session token and a shared state
 * holder, and hands its ExoPlayer to the session connector. Only then is the service published
 * through the companion singleton that getInstance reads. Playback callbacks move the service in
 * and out of the foreground, with an atomic flag so a start runs once per stop. Item data becomes
 * media items and a metadata provider, and browse and play requests go to the injected playback
 * browser, one search job at a time.
 */
package com.lormeria.fourier.background.service

import android.app.Notification
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.audio4.BackgroundAudioPlayer
import com.lormeria.fourier.background.service.worker.FourierPlayerWorker
import app.persistence.datastore.FourierStreamPlayerStateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.fourier.notification.PlayerStateListener
import timber.log.Timber
import app.network.monitor.NetworkMonitor
import app.notification2.AudioNotificationData
import app.notification2.AudioPlaylistNotificationData
import app.notification2.PlaybackNotificationManager
import org.koin.android.ext.android.inject
import app.playback3.PlaybackMediaBrowser
import app.playback3.SafeSingleton
import app.resource.DrawableIds
import java.util.concurrent.atomic.AtomicBoolean

open class FourierPlayerService : FourierMediaBrowserService() {
    private var searchJob: Job? = null

    private val playerManager: PlaybackMediaBrowser by inject()
    private val repository: FourierStreamPlayerStateRepository by inject()
    /**
     * True between a foreground start and the next stopForegroundAndSelf; getAndSet lets only the
     * first caller in that span go foreground.
     */
    private val foregroundStarted = AtomicBoolean(false)
    /**
     * Passed to the player as its state listener at creation; the listener inside it can be
     * swapped later through registerCallback.
     */
    private val playbackCallback = WeakPlayerStateHolder()

    /**
     * Assigned once in onCreate; reading it before then throws.
     */
    lateinit var player: BackgroundAudioPlayer
        private set

    fun startForegroundCompat() {
        // A second call while already started does nothing, so the notification and start request
        // are not repeated.
        if (!foregroundStarted.getAndSet(true)) {
            Timber.i("StartForeground change state (before)")
            startNotificationForeground()
            val intent = Intent(this, FourierPlayerService::class.java)

            // From Android 12 the service enqueues a worker tagged FOURIER_PLAYER_WORKER instead
            // of calling startForegroundService on itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Timber.v("moveToStartedState S ")
                val request =
                    OneTimeWorkRequestBuilder<FourierPlayerWorker>().addTag("FOURIER_PLAYER_WORKER").build()
                WorkManager.getInstance(this).enqueue(request)
            } else {
                startForegroundService(intent)
            }
        }
    }

    fun stopForegroundAndSelf(removeFromNotificationWindow: Boolean) {
        Timber.i("StopForeground (before) removeNotification = %s", removeFromNotificationWindow)
        // Cleared first so the next playback start can go foreground again.
        foregroundStarted.set(false)
        stopSelf()
        stopForeground(removeFromNotificationWindow)
    }

    open fun setPlaybackErrorState(message: String?) {
        // Position 0 and speed 0 with an error code and the caller's message; a null message is
        // passed on as is.
        val stateBuilder = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_ERROR, 0, 0f)
            .setErrorMessage(PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED, message)

        mediaSession.setPlaybackState(stateBuilder.build())
    }

    fun registerCallback(callback: PlayerStateListener?) {
        playbackCallback.setStateListener(callback)
    }

    /** Attaches a binder so it receives the player's state changes. */
    fun attachBinder(binder: PlayerStateListener) = registerCallback(binder)

    fun getAudioPlayer(): BackgroundAudioPlayer = player

    /** Playback started or resumed: the service goes foreground. */
    fun onPlaybackActive() = startForegroundCompat()

    /** Playback stopped: the service leaves the foreground. */
    fun onPlaybackStopped(removeNotification: Boolean) = stopForegroundAndSelf(removeNotification)

    /** A new item was given to the player: the media session lists it. */
    fun playAudio(data: AudioNotificationData) = playMediaItem(data)

    /** The player started [data]: the media session shows it as the current item. */
    fun updateAudioData(data: AudioNotificationData) = updateMetadata(data)

    /**
     * The playing item changed (playlist advance or new notification data): the media session shows it and the
     * binder the player reports to hands it on to its listeners, as on a playlist advance.
     * An item they already have is not handed on again: the now-playing model, given an item, sets its show again.
     */
    fun onAudioDataChanged(data: AudioNotificationData?) {
        updateMetadata(data)
        // Null when no listener is set or it is another kind, and then nothing is handed on.
        val binder = playbackCallback.stateListener as? FourierPlayerServiceBinder
        if (data != null && data != binder?.notificationData) binder?.onAudioDataReady(data)
    }

    /** Starts from the session's current metadata, which is null until the first item is set. */
    private fun metadataBuilder(): MediaMetadataCompat.Builder =
        mediaController.metadata?.let { MediaMetadataCompat.Builder(it) } ?: MediaMetadataCompat.Builder()

    fun playMediaItem(dataToPlay: AudioNotificationData) {
        if (dataToPlay is AudioPlaylistNotificationData) {
            val lstMedia = dataToPlay.playlist.map {
                // Each item starts from the session's current metadata, so keys not set here carry
                // over from it.
                metadataBuilder().apply {
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.title)
                    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, it.subtitle)
                    putString(MediaMetadataCompat.METADATA_KEY_ART_URI, it.imgUrl)
                    // Duration is taken as seconds and stored in milliseconds: 180 becomes 180000,
                    // and a missing value becomes -1000.
                    putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (it.duration ?: -1) * 1000)
                }.build()
            }
            mediaItems = lstMedia
        } else {
            val metadata = metadataBuilder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, dataToPlay.title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, dataToPlay.subtitle)
                putString(MediaMetadataCompat.METADATA_KEY_ART_URI, dataToPlay.imgUrl)
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (dataToPlay.duration ?: -1) * 1000)
            }.build()
            mediaItems = listOf(metadata)
        }

        // A queue navigator is set only for more than one item; a single item leaves the
        // connector's navigator as it was.
        if (mediaItems.size > 1) {
            mediaSessionConnector.setQueueNavigator(MediaDescriptionAdapter(mediaSession))
        }
    }

    fun buildNotification(): Notification {
        val mediaStyle = MediaStyle()
            .setMediaSession(sessionToken)

        return NotificationCompat.Builder(applicationContext, PlaybackNotificationManager.getChannelId(this))
            .setSmallIcon(DrawableIds.notificationIcon)
            .setStyle(mediaStyle)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
    }

    fun startNotificationForeground() {
        try {
            PlaybackNotificationManager.createNotificationChannel(this)
            startForeground(PlaybackNotificationManager.getNotificationId(this), buildNotification())
        } catch (ex: Exception) {
            Timber.e(ex, "While showNotification")
        }
    }

    fun updateMetadata(data: AudioNotificationData?) {
        val dataToPlay: AudioNotificationData? = if (data is AudioPlaylistNotificationData) {
            // For a playlist, only the item that resolveCurrentItem picks is shown.
            data.resolveCurrentItem()
        } else {
            data
        }

        val metadataBuilder = metadataBuilder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, dataToPlay?.title)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, dataToPlay?.subtitle)
            putString(MediaMetadataCompat.METADATA_KEY_ART_URI, dataToPlay?.imgUrl)
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (dataToPlay?.duration ?: -1) * 1000)
        }

        // The provider builds from the same builder on every call, so the session sees these
        // values until the next update replaces the provider.
        mediaSessionConnector.setMediaMetadataProvider {
            metadataBuilder.build()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Getting an instance of network monitor to keep a check on the network connectivity
        NetworkMonitor.obtain(this).start()
        playerManager.onStop()

        // Creation fails here if the session has no token yet, since the player needs one.
        val sessionToken = sessionToken ?: throw RuntimeException("Service still doesn't have session token")
        // Built before the service is published below, so anyone who gets it through getInstance
        // finds player set.
        player = BackgroundAudioPlayer(
            service = this,
            stateChangeListener = playbackCallback,
            sessionToken = sessionToken,
            fourierStreamPlayerStateDataRepository = repository
        ).apply {
            // The session connector drives and reports on the same ExoPlayer the player wraps.
            mediaSessionConnector.setPlayer(getExoPlayer())
        }

        // Assigning the current instance of the service
        instances.setValue(this)

        playerManager.onCreateUpdateFeeds()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system restarts the service after killing it, with a null intent, which this method
        // ignores.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // True makes later binds call onRebind.
        return true
    }

    override fun onDestroy() {
        // Callers of getInstance wait for the next service instead of reaching this one
        instances.setValue(null)
        // Audio stops before the player is released and the playback browser paused.
        player.stopAudio("player service onDestroy")
        searchJob?.cancel()
        player.destroyPlayer()
        playerManager.onPause()

        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // Removing the task ends playback: audio stops, the notification is removed along with the
        // foreground state, and the player is released.
        player.stopAudio("player service onTaskRemoved")
        stopForegroundAndSelf(true)
        Timber.v("Release ExoPlayer instance from onTaskRemoved...")
        player.destroyPlayer()
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    companion object {
        val instances: SafeSingleton<FourierPlayerService> = SafeSingleton()

        /**
         * The result comes from the singleton that onCreate fills and onDestroy clears.
         */
        suspend fun getInstance(): FourierPlayerService {
            return instances.getInstance()
        }

        /** Waits (up to a second) for the running service, as getInstance does. */
        suspend fun awaitInstance(): FourierPlayerService = getInstance()
    }

    override fun loadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Only the type argument changes: a MutableList result accepts the List the browser
        // delivers, because generics are erased at run time.
        @Suppress("UNCHECKED_CAST")
        playerManager.onLoadChildren(parentId, result as Result<List<MediaBrowserCompat.MediaItem>>)
    }

    override fun searchItems(query: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        @Suppress("UNCHECKED_CAST")
        playerManager.onQuerySearch(query, result as Result<List<MediaBrowserCompat.MediaItem>>)
    }

    override fun playFromMediaId(mediaId: String?, playWhenReady: Boolean?, extras: Bundle?) {
        // Set at once so the current player follows the request; null counts as false.
        player.getExoPlayer().setPlayWhenReady(playWhenReady ?: false)

        // Cancelling the previous job means only the latest request's item reaches playMediaItem.
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            val itemToPlay = playerManager.playFromMediaId(mediaId, playWhenReady, extras, this@FourierPlayerService)
            // A null item leaves the media items unchanged.
            itemToPlay?.also {
                playMediaItem(it)
            }
        }
    }

    override fun playFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
        // As in playFromMediaId, a newer search cancels one still running.
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            playerManager.onSearch(query, playWhenReady, extras, this@FourierPlayerService)
        }
    }
}
