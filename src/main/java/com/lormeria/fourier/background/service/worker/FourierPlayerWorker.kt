package com.lormeria.fourier.background.service.worker

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lormeria.fourier.background.service.FourierPlayerService
import timber.log.Timber

/**
 * Starts the player service as a foreground service on Android 12 and later, where the service
 * cannot start itself in the foreground from the background (FourierPlayerService
 * .startForegroundCompat enqueues this worker).
 */
class FourierPlayerWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        return try {
            ContextCompat.startForegroundService(
                applicationContext,
                Intent(applicationContext, FourierPlayerService::class.java)
            )
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "While starting the player service in the foreground")
            Result.failure()
        }
    }
}
