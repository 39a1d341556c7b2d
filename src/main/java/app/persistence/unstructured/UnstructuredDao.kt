/*
 * Declares the storage contract: observe an entity by key, and save one.
 */
package app.persistence.unstructured

import kotlinx.coroutines.flow.Flow

abstract class UnstructuredDao {

    abstract fun observeEntity(key: String): Flow<UnstructuredEntity?>

    abstract suspend fun saveEntity(entity: UnstructuredEntity)
}
