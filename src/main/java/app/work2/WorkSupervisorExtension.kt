package app.work2

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.dao.RemoteTabDao
import app.persistence.unstructured.UnstructuredRepository
import app.work.WorkSupervisor
import com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingDownloadWorker
import com.lormeria.bardeen.feature.fixture.domain.data.worker.FixtureDownloadWorker
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2DownloadWorker
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1DownloadWorker
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.evlario.sen.today.domain.NewsForYouNewsDownloadWorker
import com.evlario.sen.today.domain.NewsForYouTeamsDownloadWorker
import com.evlario.sen.today.domain.TodayDownloadWorker
import com.evlario.sen.workmanager.news.NewsDownloadWorker
import com.evlario.sen.workmanager.news.NewsGrunt
import com.evlario.sen.workmanager.settings.SettingsDownloadWorker
import com.evlario.sen.workmanager.entitlements.EntitlementsDownloadWorker as EntitlementsWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * News download (uses dynamic input data)
 */
fun WorkSupervisor.startNewsDownload(seasonType: BottomBarIdentifier.LabeledIdentifier, immediate: Boolean = false) {
    // The input data carries the season, so each season gets its own unique work name and separate
    // seasons do not block each other under KEEP.
    val inputData = NewsDownloadWorker.buildInputData(seasonType)
    // 300000 ms is five minutes; immediate passes zero to the tracker.
    val delay = if (immediate) 0L else 300000L

    // Each call launches on a fresh scope that nothing holds, so the coroutine cannot be cancelled
    // from here and the caller returns before any work is enqueued.
    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(NewsDownloadWorker::class.java, inputData)

        // Wait for the specified delay
        if (!tracker.awaitDelay(workName, delay)) {
            // A false result from awaitDelay drops this request without enqueueing anything.
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(NewsDownloadWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            // KEEP leaves an already pending or running request with the same name in place, so
            // repeated calls for one season do not stack up.
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            // Observation is by the new request's id; when KEEP keeps an existing request, this id
            // belongs to the request that was not enqueued.
            observeWork(liveData)

        } catch (e: Exception) {
            // Any failure while building, enqueueing or observing is logged and swallowed, so
            // callers get no error.
            Timber.e(e, "Error running worker %s", NewsDownloadWorker::class.java.simpleName)
        }
    }
}

/**
 * Starts one delayed news download per active season, each with its own five minute delay and
 * unique name.
 */
fun WorkSupervisor.downloadActiveNews(settingsDao: RemoteTabDao) {
    CoroutineScope(Dispatchers.IO).launch {
        // Runs on IO because active seasons are read from the settings DAO; an empty result
        // enqueues nothing.
        val seasonTypes = NewsGrunt.getActiveSeasons(settingsDao)
        for (seasonType in seasonTypes) {
            startNewsDownload(seasonType)
        }
    }
}

/**
 * Entitlements download
 */
fun WorkSupervisor.downloadEntitlements(immediate: Boolean, entitlementsRepository: UnstructuredRepository<EntitlementsResponse>) {
    CoroutineScope(Dispatchers.Default).launch {
        val response = entitlementsRepository.observe().first()
        val timestamp = response?.timestamp

        // The stored timestamp is compared in seconds against the current epoch seconds; a new
        // fetch is allowed once at least 300 seconds (five minutes) have passed, e.g. stored 1000
        // and now 1300 gives delta 300, which starts. With no cached response or no timestamp the
        // elvis yields true, so a first run always starts.
        val shouldStart = timestamp?.toLong()?.let { lastUpdate ->
            val delta = System.currentTimeMillis() / 1000 - lastUpdate
            delta >= 300
        } ?: true

        if (shouldStart) {
            if (immediate) {
                // The eligibility check above has already run, so immediate requests skip the
                // tracker delay entirely; both branches still go through awaitDelay, which can
                // return false and cancel the enqueue.
                CoroutineScope(Dispatchers.Default).launch {
                    val klass = EntitlementsWorker::class.java
                    val inputData = Data.EMPTY
                    val constraints = networkRequiredConstraint

                    // Determine the work name based on the class + input data
                    val workName = tracker.uniqueName(klass, inputData)

                    // No delay for immediate
                    if (!tracker.awaitDelay(workName, 0L)) {
                        return@launch
                    }

                    // Ready, fire it up!
                    try {
                        val workRequest = OneTimeWorkRequest.Builder(klass)
                                .setConstraints(constraints)
                                .setInputData(inputData)
                                .build()
                        // KEEP here means an entitlements request already queued under this name
                        // wins over this one.
                        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

                        // Observe by id
                        val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
                        observeWork(liveData)

                    } catch (e: Exception) {
                        Timber.e(e, "Error running worker %s", klass.simpleName)
                    }
                }
            }
            else {
                // Non-immediate entitlements requests wait 300000 ms (five minutes) under the same
                // work name as the immediate path, since both use EntitlementsWorker with
                // Data.EMPTY.
                CoroutineScope(Dispatchers.Default).launch {
                    val klass = EntitlementsWorker::class.java
                    val inputData = Data.EMPTY
                    val constraints = networkRequiredConstraint

                    // Determine the work name based on the class + input data
                    val workName = tracker.uniqueName(klass, inputData)

                    // Wait for the specified delay
                    if (!tracker.awaitDelay(workName, 300000L)) {
                        return@launch
                    }

                    // Ready, fire it up!
                    try {
                        val workRequest = OneTimeWorkRequest.Builder(klass)
                                .setConstraints(constraints)
                                .setInputData(inputData)
                                .build()
                        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

                        // Observe by id
                        val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
                        observeWork(liveData)

                    } catch (e: Exception) {
                        Timber.e(e, "Error running worker %s", klass.simpleName)
                    }
                }
            }
        }
    }
}

/**
 * Fixture download; passes `Data.EMPTY` as input data
 */
fun WorkSupervisor.downloadFixtures() {
    // Fixtures use Data.EMPTY, so every call shares one work name and always waits the full 300000
    // ms.
    val klass = FixtureDownloadWorker::class.java
    val inputData = Data.EMPTY
    val delayInMillis = 300000L

    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(klass, inputData)

        // Wait for the specified delay
        if (!tracker.awaitDelay(workName, delayInMillis)) {
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(klass)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            observeWork(liveData)

        } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", klass.simpleName)
        }
    }

}

/**
 * News For You News download
 */
fun WorkSupervisor.downloadNewsForYouNews(immediate: Boolean = false) {
    val klass = NewsForYouNewsDownloadWorker::class.java
    val inputData = Data.EMPTY
    // 1000000 ms is about 16.7 minutes, longer than the five minute default used by most other
    // downloads.
    val delayInMillis = if (immediate) 0L else 1000000L

    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(klass, inputData)

        // Wait for the specified delay (no delay for immediate)
        if (!tracker.awaitDelay(workName, delayInMillis)) {
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(klass)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            observeWork(liveData)

        } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", klass.simpleName)
        }
    }
}

/**
 * News For You Teams download
 */
fun WorkSupervisor.downloadNewsForYouTeams(immediate: Boolean = false) {
    val klass = NewsForYouTeamsDownloadWorker::class.java
    val inputData = Data.EMPTY
    // Uses the same 1000000 ms delay as News For You News but a different worker class, so the two
    // names never collide.
    val delayInMillis = if (immediate) 0L else 1000000L

    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(klass, inputData)

        // Wait for the specified delay (no delay for immediate)
        if (!tracker.awaitDelay(workName, delayInMillis)) {
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(klass)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            observeWork(liveData)

        } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", klass.simpleName)
        }
    }
}

/**
 * NowPlaying (Audio) download
 */
fun WorkSupervisor.downloadNowPlaying(immediate: Boolean = false) {
    val klass = NowPlayingDownloadWorker::class.java
    // An empty built Data is used here instead of Data.EMPTY; the unique name depends on what the
    // tracker derives from the input data.
    val inputData = Data.Builder().build()
    val delayInMillis = if (immediate) 0L else 300000L

    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(klass, inputData)

        // Wait for the specified delay (no delay for immediate)
        if (!tracker.awaitDelay(workName, delayInMillis)) {
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(klass)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            observeWork(liveData)

        } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", klass.simpleName)
        }
    }
}

/**
 * Podcasts download
 */
fun WorkSupervisor.downloadPodcasts(immediate: Boolean = false) {
    val klass = PodcastsV2DownloadWorker::class.java
    val inputData = Data.EMPTY
    val delayInMillis = if (immediate) 0L else 300000L

    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(klass, inputData)

        // Wait for the specified delay (no delay for immediate)
        if (!tracker.awaitDelay(workName, delayInMillis)) {
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(klass)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            observeWork(liveData)

        } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", klass.simpleName)
        }
    }
}

/**
 * Settings download
 */
fun WorkSupervisor.downloadSettings(immediate: Boolean = false) {
    val klass = SettingsDownloadWorker::class.java
    val inputData = Data.EMPTY
    // Settings wait 600000 ms (ten minutes) unless immediate.
    val delayInMillis = if (immediate) 0L else 600000L

    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(klass, inputData)

        // Wait for the specified delay (no delay for immediate)
        if (!tracker.awaitDelay(workName, delayInMillis)) {
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(klass)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            observeWork(liveData)

        } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", klass.simpleName)
        }
    }
}

/**
 * Ralberio hub download
 */
fun WorkSupervisor.downloadDordaTec() {
    val klass = DordaTecV1DownloadWorker::class.java
    val inputData = Data.EMPTY
    // Ralberio hub always waits 600000 ms (ten minutes); there is no immediate option.
    val delayInMillis = 600000L

    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(klass, inputData)

        // Wait for the specified delay
        if (!tracker.awaitDelay(workName, delayInMillis)) {
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(klass)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            observeWork(liveData)

        } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", klass.simpleName)
        }
    }
}

/**
 * Today download
 */
fun WorkSupervisor.downloadToday() {
    val klass = TodayDownloadWorker::class.java
    val inputData = Data.EMPTY
    // Today always waits 300000 ms; there is no immediate option.
    val delayInMillis = 300000L

    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(klass, inputData)

        // Wait for the specified delay
        if (!tracker.awaitDelay(workName, delayInMillis)) {
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(klass)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            observeWork(liveData)

        } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", klass.simpleName)
        }
    }
}

/**
 * Video download
 */
fun WorkSupervisor.downloadVideo(immediate: Boolean = false) {
    val klass = VideoDownloadWorker::class.java
    // As with now playing, an empty built Data is passed; the delay is 300000 ms unless immediate.
    val inputData = Data.Builder().build()
    val delayInMillis = if (immediate) 0L else 300000L

    CoroutineScope(Dispatchers.Default).launch {
        val constraints = networkRequiredConstraint

        // Determine the work name based on the class + input data
        val workName = tracker.uniqueName(klass, inputData)

        // Wait for the specified delay (no delay for immediate)
        if (!tracker.awaitDelay(workName, delayInMillis)) {
            return@launch
        }

        // Ready, fire it up!
        try {
            val workRequest = OneTimeWorkRequest.Builder(klass)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
            workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.KEEP, workRequest)

            // Observe by id
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)
            observeWork(liveData)

        } catch (e: Exception) {
            Timber.e(e, "Error running worker %s", klass.simpleName)
        }
    }
}
