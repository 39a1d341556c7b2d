/*
 * Stops a paused stream after a period of inactivity, as a scheduled job. onStartJob keeps the job
 * parameters and starts a countdown whose ticks and finish call checkAndStopPausedFourierStream.
 * That check reads the stored pause time while the player is paused, stops audio and clears the
 * stored state once the pause is ten minutes old, then ends the job. The timer and the job
 * parameters are the state these callbacks share.
 */
package com.lormeria.fourier.background

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.CountDownTimer
import androidx.work.Configuration
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.player.FourierPlayerState
import app.utils.coroutineLaunchOnUi as launchCoroutine
import app.persistence.datastore.FourierStreamPlayerStateRepository
import java.sql.Timestamp
import timber.log.Timber
import org.koin.android.ext.android.inject
import app.playback3.SafeSingleton

internal class FourierBackgroundPlayerStopJobService : JobService() {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by onStartJob and read when the job ends; while it is null, nothing is reported to the
     * scheduler.
     */
    private var jobParameters: JobParameters? = null

    private val repository: FourierStreamPlayerStateRepository by inject()

    init {
        // Builds a WorkManager configuration with a limited JobScheduler id range; the result is not kept
        Configuration.Builder().setJobSchedulerJobIdRange(0, 1000).build()
    }

    companion object {
        val instances: SafeSingleton<FourierBackgroundPlayerStopJobService> = SafeSingleton()
    }

    override fun onNetworkChanged(params: JobParameters) {
        super.onNetworkChanged(params)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        jobParameters = params!!
        Timber.v("FOURIER_BACKGROUND ---> onStartJob - FourierBackgroundPlayerStopJobService - params: ${params}")
        startInactivityTimer()
        // True keeps the job running after this returns; it ends only through jobFinished in
        // stopFourierBackgroundPlayerStopJobService.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        Timber.v("FOURIER_BACKGROUND ---> onStopJob - FourierBackgroundPlayerStopJobService - params: ${params}")
        countDownTimer?.cancel()
        // True asks the scheduler to run the job again later.
        return true
    }

    private fun startInactivityTimer() {
        countDownTimer?.cancel()
        // Runs 660000 ms with a tick every 60000 ms: the first tick comes at once, then one a
        // minute, and onFinish comes near the eleven-minute mark.
        countDownTimer = object: CountDownTimer(11 * 60 * 1000L, 1 * 60 * 1000L) {
            override fun onTick(p0: Long) {
                Timber.d("FOURIER_BACKGROUND ---> Job - FourierBackgroundPlayerStopJobService - inside onTick: " + p0)
                checkAndStopPausedFourierStream()
            }

            override fun onFinish() {
                Timber.d("FOURIER_BACKGROUND ---> Job - FourierBackgroundPlayerStopJobService - inside onFinish...")
                checkAndStopPausedFourierStream()
                stopFourierBackgroundPlayerStopJobService()
            }
        }.start()
    }

    fun checkAndStopPausedFourierStream() {
        launchCoroutine {
            val fourierService = FourierPlayerService.getInstance()
            val player = fourierService.player
            // Stored state is read only while the player is paused; any other state yields null.
            val streamPlayerState = if (player.playerState == FourierPlayerState.PlayerState.Paused) {
                repository.getStreamPlayerState()
            } else {
                null
            }
            streamPlayerState?.let {
                Timber.d("FOURIER_BACKGROUND ---> Data - streamId: ${streamPlayerState.streamId}, lastPausedAt: ${streamPlayerState.lastPausedAtTimeStamp}")
                val timeStampLastPausedAt: Timestamp = Timestamp(streamPlayerState.lastPausedAtTimeStamp)
                Timber.d("FOURIER_BACKGROUND ---> timeStampLastPausedAt: $timeStampLastPausedAt")
            }
            // Null (player not paused or nothing stored) ends the job at once without stopping
            // audio; otherwise a pause stored at time t qualifies once now is t + 600000 ms or
            // later.
            if (streamPlayerState == null || streamPlayerState.lastPausedAtTimeStamp <= System.currentTimeMillis() - (10 * 60 * 1000)) {
                streamPlayerState?.let {
                    Timber.d("FOURIER_BACKGROUND ---> timestamp is older than time interval. Stopping fourier player...")
                    player.stopAudio("Stopped from FourierBackgroundPlayerStopJobService due to inactivity...")
                    repository.removeStreamPlayerState()
                }
                countDownTimer?.cancel()
                stopFourierBackgroundPlayerStopJobService()
            }
        }
    }

    fun stopFourierBackgroundPlayerStopJobService() {
        launchCoroutine {
            Timber.d("FOURIER_BACKGROUND ---> inside stopSelf...")
            // The job is done: without jobFinished the scheduler holds it until its timeout.
            jobParameters?.let { jobFinished(it, false) }
            stopSelf()
        }
    }
}
