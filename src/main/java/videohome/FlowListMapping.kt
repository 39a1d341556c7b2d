package videohome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Maps every element of each emitted list. */
fun <T, R> Flow<List<T>>.mapMap(transform: (T) -> R): Flow<List<R>> = map { it.map(transform) }

/** Maps every element of each emitted list, dropping null results. */
fun <T, R : Any> Flow<List<T>>.mapMapNotNull(transform: (T) -> R?): Flow<List<R>> = map { it.mapNotNull(transform) }
