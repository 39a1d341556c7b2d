/*
 * Runs the podcast result list, using the delegate for view types and the diff callback for
 * updates. updateProgress sends a DownloadState as a change payload, and onBindViewHolder turns
 * that payload into a refresh of the episode row's download controls.
 */
package app.podcast.ui3

import multitype.MultiTypeAdapter
import app.click.ClickConfig
import app.download.DownloadState

class PodcastListAdapter(
    clickHelper: ClickConfig,
    startDownload: (String, String, String) -> Unit,
    cancelDownload: (String) -> Unit,
    checkFileAvailable: (String, String) -> Boolean
) : MultiTypeAdapter<ListItem, PodcastViewHolder<ListItem>, Size2>(
    PodcastAdapterDelegate(clickHelper, startDownload, cancelDownload, checkFileAvailable),
    PodcastDiffCallback()
) {

    override fun onBindViewHolder(holder: PodcastViewHolder<ListItem>, position: Int, payloads: MutableList<Any>) {
        // The normal bind runs first on every call, so the payload handling below only adds to it.
        super.onBindViewHolder(holder, position, payloads)
        val downloadViewHolder = (holder as? PodcastViewHolder.EpisodeViewHolder)?.downloadController ?: return
        // A download state payload only refreshes the download controls of an episode row
        val downloadState = payloads.firstOrNull() as? DownloadState ?: return
        // Only the first payload is read. Idle maps to showProgressState, Cancelled to
        // showDownloadState and Completed to showPlayState, and InProgress with progress 40 calls
        // setProgress(40).
        if (downloadState is DownloadState.Idle) {
            downloadViewHolder.showProgressState()
        } else if (downloadState is DownloadState.Cancelled) {
            downloadViewHolder.showDownloadState()
        } else if (downloadState is DownloadState.Completed) {
            downloadViewHolder.showPlayState()
        } else if (downloadState is DownloadState.InProgress) {
            downloadViewHolder.setProgress(downloadState.progress)
        }
    }

    fun updateProgress(position: Int, progress: DownloadState) {
        // RecyclerView hands this payload to the next bind of that position in its payloads list.
        notifyItemChanged(position, progress)
    }
}
