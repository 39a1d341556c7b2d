package com.lormeria.bardeen.feature.telvilia.domain.work

import android.content.Context
import androidx.work.WorkerParameters
import app.db.PodcastDao
import app.podcast.shows.ShowEpisode
import com.lormeria.bardeen.feature.media.download.workmanager.DownloadMediaWorker
import java.io.File

/**
 * A worker for podcast downloads.
 *
 * @property showEpisodeDao Show Episode Dao that stores the downloaded file path.
 * @property replaceExisting True if existing entry need to be replaced, false otherwise. If true
 * a new entry is created, else the existing one is updated.
 */
class PodcastDownloadWorker(
    val context: Context,
    workerParams: WorkerParameters,
    private val showEpisodeDao: PodcastDao,
    private val replaceExisting: Boolean? = false
) : DownloadMediaWorker(context, workerParams) {

    /**
     * Runs the base persistence first, then records the local file path on the episode row keyed
     * by the work id.
     */
    override suspend fun prepareDownload() {
        super.prepareDownload()

        // A null flag is treated the same as false, so only an explicit true takes the insert
        // branch.
        if (replaceExisting == true) {
            /**
             * Swap existing entry with new downloaded entry
             */
            val showEpisodeId = safeWorkId.toLongOrNull() ?: 0
            // The path must match the one the download wrote to, built from the same work id under
            // "podcasts/" in app storage.
            val pathname = File(context.applicationContext?.filesDir, "podcasts/$safeWorkId.mp3").absolutePath
            val showEpisode = ShowEpisode(
                showEpisodeId,
                showId = -1,
                url = null,
                offlineUrl = pathname,
                title = "",
                imageUrl = "",
                showName = "",
                broadcastTimeEpochSeconds = null,
                durationSeconds = 0,
                isEligibleForMyEpisodes = false
            )
            // The inserted row carries placeholder values apart from its id and audio path, so any
            // other fields on the existing row are not kept.
            showEpisodeDao.insert(showEpisode)
        } else {
            /**
             * Modify entry with new downloaded entry
             */
            val pathname = File(context.applicationContext?.filesDir, "podcasts/$safeWorkId.mp3").absolutePath
            // A work id that is not a number gives a null id here, while the insert branch falls
            // back to 0 instead.
            val id = safeWorkId.toLongOrNull()
            showEpisodeDao.updateEntry(pathname, id)
        }
    }
}
