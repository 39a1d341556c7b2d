/*
 * Tests `WorkerTrackerImpl` with a controllable clock. Runs are made through a `TrackableWorker`
 * subclass whose outcome each test supplies. Only successful runs are recorded under a name built
 * from the worker class and its input data. `awaitDelay` is false until the given delay has passed
 * since that run, and removing the name forgets it.
 */
package tracking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorkerTrackerTest {

    /**
     * This worker returns whatever the injected lambda produces, so each run's outcome, including
     * a thrown error, is chosen by the test.
     */
    class DownloadWorker(
        context: Context,
        params: WorkerParameters,
        tracker: WorkerTracker,
        private val result: () -> Result,
    ) : TrackableWorker(context, params, tracker) {
        override suspend fun doTrackableWork(): Result = result()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The tracker reads the time through this lambda, so advancing `now` moves the tracker's clock
     * without any real waiting.
     */
    private var now = 1_000_000L
    private val tracker = WorkerTrackerImpl(context) { now }
    private val fiveMinutes = 300_000L

    /**
     * The custom factory is needed so the worker gets this test's tracker and result lambda.
     * `doWork()` runs synchronously under `runBlocking`.
     */
    private fun run(input: Data, result: () -> ListenableWorker.Result) = runBlocking {
        TestListenableWorkerBuilder<DownloadWorker>(context, input)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                    DownloadWorker(c, params, tracker, result)
            })
            .build()
            .doWork()
    }

    @Test
    fun successfulRunHoldsBackTheNextRequestUntilItsDelayHasPassed() = runBlocking {
        val name = tracker.uniqueName(DownloadWorker::class.java, Data.EMPTY)
        // With no run recorded, the request goes through.
        assertTrue(tracker.awaitDelay(name, fiveMinutes))

        // The success at time 1,000,000 is recorded. At 299,999 ms later the five-minute delay has
        // not passed, but a zero delay always has. At exactly 300,000 ms later it passes, so the
        // boundary counts as elapsed.
        run(Data.EMPTY) { ListenableWorker.Result.success() }
        now += fiveMinutes - 1
        assertFalse(tracker.awaitDelay(name, fiveMinutes))
        assertTrue(tracker.awaitDelay(name, 0L))
        now += 1
        assertTrue(tracker.awaitDelay(name, fiveMinutes))

        // A database callback forgets the run, so the next request goes through at once.
        run(Data.EMPTY) { ListenableWorker.Result.success() }
        tracker.getWorkNames().filter { it == name }.forEach { tracker.removeWork(it) }
        assertTrue(tracker.awaitDelay(name, fiveMinutes))
    }

    @Test
    fun failedRunsAreNotTrackedAndInputsAreLimitedApart() = runBlocking {
        val round1 = Data.Builder().putString("roundId", "1").build()
        val round2 = Data.Builder().putString("roundId", "2").build()
        val name1 = tracker.uniqueName(DownloadWorker::class.java, round1)
        val name2 = tracker.uniqueName(DownloadWorker::class.java, round2)
        assertNotEquals(name1, name2)
        // The name begins with the worker's class name followed by the tracker's suffix.
        assertTrue(name1.startsWith(DownloadWorker::class.java.name + WorkerTracker.suffix()))

        // The thrown error is turned into `failure()` rather than escaping `doWork()`.
        assertEquals(ListenableWorker.Result.failure(), run(round1) { error("no network") })
        run(round1) { ListenableWorker.Result.retry() }
        // After a failure and a retry, nothing is recorded, so the request still goes through.
        assertTrue(tracker.awaitDelay(name1, fiveMinutes))

        run(round1) { ListenableWorker.Result.success() }
        // Only round 1's success holds round 1 back. Round 2 is unaffected.
        assertFalse(tracker.awaitDelay(name1, fiveMinutes))
        assertTrue(tracker.awaitDelay(name2, fiveMinutes))
    }
}
