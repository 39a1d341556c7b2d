/*
 * Runs a one-shot timer for a free-trial entitlement while the system job is alive, then ends the
 * trial. onStartJob stores the job parameters and registers the instance, and startCountdown reads
 * the trial length from the first settings emission. When the timer finishes,
 * stopStadiumChannelFreeTrialEntitlement starts the end-of-trial notification service and reports
 * the job as finished. onStopJob only cancels the timer.
 */
package com.evlario.sen.workmanager.entitlements

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.CountDownTimer
import androidx.work.Configuration
import app.persistence.unstructured.UnstructuredRepository
import app.playback3.SafeSingleton
import app.utils.coroutineLaunchOnUi as runInCoroutine
import com.lormeria.sen.data.model.server.SettingsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class StadiumFreeTrialEntitlementsJobService : JobService() {

    companion object {
        /**
         * Filled in by onStartJob with the running instance.
         */
        val currentService = SafeSingleton<StadiumFreeTrialEntitlementsJobService>()
    }

    init {
        // Builds a WorkManager configuration with job IDs 0..1000; the result is not kept.
        Configuration.Builder()
            .setJobSchedulerJobIdRange(0, 1000)
            .build()
    }

    /**
     * Must be set by onStartJob before requestStopScheduler runs, or reading it throws.
     */
    lateinit var params: JobParameters
    private var countdownTimer: CountDownTimer? = null

    // Settings repository resolved lazily through Koin.
    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(
        named("BEAN_SETTINGS_REPOSITORY"),
        LazyThreadSafetyMode.SYNCHRONIZED
    )

    private fun startCountdown() {
        var timerValue: Long = 600000 // 10 minutes
        // On the main thread, so the countdown below starts with the duration read from settings.
        CoroutineScope(Dispatchers.Main).launch {
            // Only the first settings value is used; later changes do not adjust a running
            // countdown.
            val settings = settingsRepository.observe().first()
            timerValue = settings
                ?.stadiumPaywallResponse
                ?.android?.products?.find { it?.isTypeFree() == true }
                ?.freeTrialDuration
                ?.let {
                    // The duration is read as seconds and turned into milliseconds, so a
                    // freeTrialDuration of 300 gives 300000 ms (five minutes); if there is no free
                    // product or no duration, the 600000 ms default stays.
                    it.toLong() * 1000
                }
                ?: timerValue

        // Cancelling first keeps a repeated start from leaving two timers running.
        countdownTimer?.cancel()

        // The tick interval equals the whole duration, and onTick is empty, so onFinish is the
        // only callback that matters.
        countdownTimer = object : CountDownTimer(timerValue, timerValue) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                Timber.d("paywall_debug ---> Stop - inside onFinish...")
                stopStadiumChannelFreeTrialEntitlement()
            }
        }.start()
        }

    }

    fun stopStadiumChannelFreeTrialEntitlement() {
        CoroutineScope(Dispatchers.Default).launch {
            Timber.d("paywall_debug ---> inside stopStadiumChannelFreeTrialEntitlement...")
            countdownTimer?.cancel()

            val startServiceIntent = Intent(applicationContext, StadiumFreeTrailEndNotificationService::class.java)
            application.startForegroundService(startServiceIntent)
            requestStopScheduler()
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        this.params = params!!
        currentService.setValue(this)
        startCountdown()
        // Returning true keeps the job open until jobFinished is called from requestStopScheduler.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        countdownTimer?.cancel()
        // Returning true asks the scheduler to reschedule the job after an early stop.
        return true
    }

    private fun requestStopScheduler() {
        runInCoroutine {
            // Passing false tells the scheduler not to retry the job once the trial has ended.
            jobFinished(params, false)
        }
    }
}
