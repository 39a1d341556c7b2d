/*
 * Keeps the now-playing download refreshing while its screen is resumed: onResume starts a
 * main-thread loop that enqueues the download as unique work whenever the tracker reports it due,
 * and hands its status LiveData to the supervisor. onPause cancels the loop, and the lifecycle is
 * held only weakly.
 */
package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.FragmentLifecycleObserver
import timber.log.Timber
import app.work.WorkSupervisor

class RefreshNowPlayingUseCase(
  private val workSupervisor: WorkSupervisor,
  private val intervalMillis: Long
) : FragmentLifecycleObserver {

  private var refreshJob: Job? = null

  override fun onResume(owner: LifecycleOwner) {
    // Cancels any loop left from an earlier resume, so two loops never poll at once.
    onPause(owner)
    refreshJob = CoroutineScope(Dispatchers.Main).launch {
      // Checks whether the download is due at half the refresh interval
      while (true) {
        val supervisor = workSupervisor
        val inputData = Data.Builder().build()
        val constraints = supervisor.networkRequiredConstraint
        // The name comes from the worker class and the empty input data built above, and it is the
        // key that both awaitDelay and enqueueUniqueWork use.
        val workName = supervisor.tracker.uniqueName(NowPlayingDownloadWorker::class.java, inputData)
        if (supervisor.tracker.awaitDelay(workName, intervalMillis)) {
          try {
            val request = OneTimeWorkRequest.Builder(NowPlayingDownloadWorker::class.java)
              .setConstraints(constraints)
              .setInputData(inputData)
              .build()
            // With KEEP, work of this name that is already pending or running stays in place and
            // the new request is dropped.
            supervisor.workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, request)
            val workInfo: LiveData<WorkInfo> = supervisor.workManager.getWorkInfoByIdLiveData(request.id)
            supervisor.observeWork(workInfo)
          } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", NowPlayingDownloadWorker::class.java.simpleName)
            WorkInfo.State.ENQUEUED
          }
        }
        // The loop polls at half the interval, for example every 30,000 ms for a 60,000 ms
        // interval. This suspension is also where a cancel from onPause can stop the loop.
        delay(intervalMillis / 2)
      }
    }
  }

  private var ownerReference: WeakReference<Lifecycle>? = null
  override var lifecycleRef: WeakReference<Lifecycle>?
    get() = ownerReference
    set(reference) {
    ownerReference = reference
  }

  override fun onPause(owner: LifecycleOwner) {
    refreshJob?.cancel()
  }
}
