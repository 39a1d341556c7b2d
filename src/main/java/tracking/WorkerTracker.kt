package tracking

import androidx.work.Data
import androidx.work.ListenableWorker

/**
 * Rate limits the download workers. Each worker class and input has a unique work name; a
 * successful run is tracked under that name, and a new request for it is let through only once
 * its delay has passed since that run.
 */
interface WorkerTracker {

    /** The worker class name, plus [suffix] and the input values when there is input. */
    fun uniqueName(workerClass: Class<*>, inputData: Data?): String

    /** True when no successful run of [workName] was tracked in the last [delayMillis] ms. */
    suspend fun awaitDelay(workName: String, delayMillis: Long): Boolean

    /** Tracks a successful run of [worker] with [inputData] now. */
    suspend fun track(worker: ListenableWorker, inputData: Data)

    /** The work names with a tracked run. */
    suspend fun getWorkNames(): List<String>

    /** Forgets the tracked run of [workName], so its next request is let through at once. */
    suspend fun removeWork(workName: String)

    companion object {
        /** Flags of a tracked download: it needs the network. */
        const val BASE_FLAGS = 1

        /** Separates the worker name from its input in a unique work name. */
        fun suffix(): String = "#"
    }
}
