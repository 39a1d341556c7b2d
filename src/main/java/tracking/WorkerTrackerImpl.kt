package tracking

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the time of each work name's last successful run in SharedPreferences, so the limits hold
 * across app starts until a database callback removes them.
 */
class WorkerTrackerImpl(
    context: Context,
    private val now: () -> Long = System::currentTimeMillis,
) : WorkerTracker {

    private val preferences = context.applicationContext
        .getSharedPreferences("worker_tracker", Context.MODE_PRIVATE)

    override fun uniqueName(workerClass: Class<*>, inputData: Data?): String {
        val values = inputData?.keyValueMap.orEmpty()
        if (values.isEmpty()) return workerClass.name
        // Sorted by key, so equal input always gives the same name.
        val input = values.toSortedMap().entries.joinToString(",") { (key, value) ->
            "$key=" + if (value is Array<*>) value.contentToString() else value.toString()
        }
        return workerClass.name + WorkerTracker.suffix() + input
    }

    override suspend fun awaitDelay(workName: String, delayMillis: Long): Boolean =
        withContext(Dispatchers.IO) {
            val lastRun = preferences.getLong(workName, -1L)
            lastRun < 0 || now() - lastRun >= delayMillis
        }

    override suspend fun track(worker: ListenableWorker, inputData: Data) =
        withContext(Dispatchers.IO) {
            preferences.edit().putLong(uniqueName(worker.javaClass, inputData), now()).apply()
        }

    override suspend fun getWorkNames(): List<String> =
        withContext(Dispatchers.IO) { preferences.all.keys.toList() }

    override suspend fun removeWork(workName: String) =
        withContext(Dispatchers.IO) { preferences.edit().remove(workName).apply() }
}
