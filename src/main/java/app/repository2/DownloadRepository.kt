/*
 * Contract for downloaded shows: an observable flow, bulk enqueueing and clearing.
 */
package app.repository2

import app.podcast.shows.ShowProfile
import kotlinx.coroutines.flow.Flow

abstract class DownloadRepository {

    abstract fun observeDownloads(): Flow<List<ShowProfile>>

    abstract suspend fun enqueueDownloads(episodes: List<ShowProfile>)

    abstract suspend fun clearDownloads()
}
