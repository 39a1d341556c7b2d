/*
 * Fetches the video feed synchronously on the IntentService worker thread, writes it to the
 * database and stores its live videos through an injected repository, then records the sync.
 * Success, HTTP error, empty feed and exception all end with a status event being posted. The
 * coroutine scope's Job is created in onCreate and cancelled in onDestroy.
 */
package com.evlario.sen.service

import android.app.IntentService
import android.content.Intent
import com.evlario.sen.data.writeVideoFeeds
import com.evlario.sen.db.AppDatabase
import com.evlario.sen.event.SyncStatusEvent
import com.evlario.sen.retrofit.PodcastApi
import com.evlario.sen.util.ApiClient
import com.evlario.sen.util.LiveVideoRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.greenrobot.eventbus.EventBus

class VideoSyncService : IntentService(VideoSyncService::class.simpleName), CoroutineScope, KoinComponent {
    private val liveVideoRepository: LiveVideoRepository by inject()

    private var job: Job? = null

    /**
     * When job is null, before onCreate or after onDestroy, the context falls back to plain
     * Dispatchers.IO, which has no parent Job to cancel.
     */
    override val coroutineContext: CoroutineContext
        get() = job?.plus(Dispatchers.IO) ?: Dispatchers.IO

    override fun onCreate() {
        super.onCreate()
        job = Job()
    }

    override fun onDestroy() {
        job?.cancel()
        job = null
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        try {
            try {
                val videoFeedsResponse = ApiClient.ApiClientProvider.of(this)
                        .create(PodcastApi::class.java)
                        .getVideoFeed().execute()

                if (videoFeedsResponse.isSuccessful) {
                    val videoFeeds = videoFeedsResponse.body()
                    val videos = videoFeeds?.videos

                    // A null body, a null list or an empty list skips every write and markSynced,
                    // yet the finally block still posts the event.
                    if (videoFeeds != null && videos != null && videos.isNotEmpty()) {
                        writeVideoFeeds(AppDatabase.getInstance(this), videoFeeds)

                        // Blocks the worker thread until the live videos are stored.
                        runBlocking {
                            liveVideoRepository.saveLiveVideos(videoFeeds.liveVideo)
                        }

                        // This is reached only after both writes return without throwing; any
                        // exception jumps to the catch, so the sync is not recorded.
                        FeatureFlags.markSynced(this@VideoSyncService, "video_feed")
                        timber.log.Timber.d("@synced ${videos.size} videos")
                    }
                }
            } catch (exception: Exception) {
                timber.log.Timber.e(exception)
            }
        } finally {
            // Placed in finally so listeners hear the end of every attempt, including ones whose
            // exception was caught and logged above.
            EventBus.getDefault().post(SyncStatusEvent())
        }
    }
}
