/*
 * Turns local broadcasts about a download into DownloadState values: while observed, it listens
 * for an action named from workTag and posts cancel, complete or progress states, and it stops
 * listening once no observer is active.
 */
package app.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class DownloadLiveData(private val context: Context, private val workTag: String) : LiveData<DownloadState>() {
    private val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Branch order sets priority: a CANCEL flag wins over COMPLETE, and any other non-null
            // intent counts as progress, defaulting to 0 when PROGRESS is absent; a null intent
            // posts nothing.
            when {
                intent?.getBooleanExtra("CANCEL", false) == true -> this@DownloadLiveData.postState(DownloadState.Cancelled)
                intent?.getBooleanExtra("COMPLETE", false) == true -> this@DownloadLiveData.postState(DownloadState.Completed)
                intent != null -> {
                    val progress = intent.getIntExtra("PROGRESS", 0)
                    this@DownloadLiveData.postState(DownloadState.InProgress(progress = progress))
                }
            }
        }
    }

    private fun postState(downloadState: DownloadState) {
        postValue(downloadState)
    }

    override fun onActive() {
        super.onActive()
        // Resets to Idle on each activation, before any broadcast is received.
        postState(DownloadState.Idle)
        val filter = IntentFilter().apply {
            // A workTag of "w" gives the action "w.DOWNLOAD_MEDIA_ACTION_PODCAST".
            addAction("$workTag.DOWNLOAD_MEDIA_ACTION_PODCAST")
        }
        LocalBroadcastManager
            .getInstance(context)
            .registerReceiver(receiver, filter)
    }

    override fun onInactive() {
        super.onInactive()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    companion object {
        fun create(context: Context, workTag: String): DownloadLiveData {
            return DownloadLiveData(context, workTag)
        }
    }
}
