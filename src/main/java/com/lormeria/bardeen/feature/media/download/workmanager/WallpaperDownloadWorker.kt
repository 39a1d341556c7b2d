/*
 * Reuses the base media download unchanged; its prepareDownload only defers to the empty default.
 */
package com.lormeria.bardeen.feature.media.download.workmanager

import android.content.Context
import androidx.work.WorkerParameters

class WallpaperDownloadWorker(private val appContext: Context, parameters: WorkerParameters): DownloadMediaWorker(appContext, parameters) {

    override suspend fun prepareDownload() {
       super.prepareDownload()
    }
}
