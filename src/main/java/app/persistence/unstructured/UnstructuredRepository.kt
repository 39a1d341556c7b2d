/*
 * Stores values of one type as JSON strings through the DAO, under a fixed key or under that key
 * plus a dot and a suffix. Reads map the DAO's flow through Gson into clazz, and writes serialize
 * and save a new entity. The observe, observeKey, putWithSuffix and save methods only forward to
 * getData and put.
 */
package app.persistence.unstructured

import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * clazz gives Gson the runtime type to parse into, since T is erased at runtime.
 */
open class UnstructuredRepository<T : Any>(private val unstructuredDao: UnstructuredDao, private val clazz: Class<T>, private val key: String) {

    companion object

    private val serializer = GsonBuilder().create()

    fun getData(): Flow<T?> {
        // A missing entity or null payload emits null without parsing, and the catches emit a
        // single null instead of a failed flow.
        return try {
            unstructuredDao.observeEntity(key)
                .map { it?.payload }
                .map { payload -> payload?.let { serializer.fromJson(it, clazz) } }
        } catch (e: ClassCastException) {
            Timber.e(e, "Error (1) while getting data from key %s and class %s", key, clazz)
            flowOf(null)
        } catch (e: Throwable) {
            Timber.e(e, "Error (2) while getting data from key %s and class %s", key, clazz)
            flowOf(null)
        }
    }

    // Entries under a suffix are stored as "<key>.<suffix>".
    fun getData(keySuffix: String): Flow<T?> {
        return try {
            // Example: key "prefs" with suffix "a" observes the entity "prefs.a".
            unstructuredDao.observeEntity("$key.$keySuffix")
                .map { it?.payload }
                .map { payload -> payload?.let { serializer.fromJson(it, clazz) } }
        } catch (e: ClassCastException) {
            Timber.e(e, "Error (1) while getting data from key %s and class %s", key, clazz)
            flowOf(null)
        } catch (e: Throwable) {
            Timber.e(e, "Error (2) while getting data from key %s and class %s", key, clazz)
            flowOf(null)
        }
    }

    suspend fun put(value: T, keySuffix: String) {
        // Writes to the same dotted key that getData(keySuffix) reads.
        val json = serializer.toJson(value)
        unstructuredDao.saveEntity(UnstructuredEntity("$key.$keySuffix", json))
    }

    /** The value under the plain key. */
    fun observe(): Flow<T?> = getData()

    /** The value under "<key>.<suffix>". */
    fun observeKey(keySuffix: String): Flow<T?> = getData(keySuffix)

    suspend fun putWithSuffix(value: T, keySuffix: String) = put(value, keySuffix)

    suspend fun save(value: T?) = put(value)

    suspend fun put(value: T?) {
        // Gson writes a null value as the text "null", which getData parses back to null.
        val json = serializer.toJson(value)
        unstructuredDao.saveEntity(UnstructuredEntity(key, json))
    }
}
