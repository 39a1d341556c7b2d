package geo

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseSharedPreferences {

    /** Implementing class must provide a context */
    abstract val context: Context

    /** The preferences file name */
    abstract val fileName: String

    /**
     * Returns defaultValue when the key is absent.
     */
    suspend fun getLong(key: String, defaultValue: Long): Long {
        return getSharedPreferences().getLong(key, defaultValue)
    }

    /**
     * Lets callers tell a stored value apart from the default returned by getLong.
     */
    suspend fun contains(key: String): Boolean {
        return getSharedPreferences().contains(key)
    }

    // The following code makes sure that the heavy I/O goes into Dispatchers.IO.
    open suspend fun getSharedPreferences(): SharedPreferences {
        return withContext(Dispatchers.IO) {
            // Loading the preferences file is blocking I/O, so it runs off the caller's thread.
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        }
    }

    suspend fun sharedPreferences(): SharedPreferences = getSharedPreferences()

    suspend fun loadSharedPreferences(): SharedPreferences = getSharedPreferences()


}
