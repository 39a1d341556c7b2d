/*
 * Strips null elements from lists, either on each emission of a flow through
 * MapMapNotNullCollector or once for a single list, where a null list becomes an empty one.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> Flow<List<T?>>.flowMapNotNull(): Flow<List<T>> {
    return object : Flow<List<T>> {
        override suspend fun collect(collector: FlowCollector<List<T>>) {
            this@flowMapNotNull.collect(MapMapNotNullCollector(collector))
        }
    }
}

fun <T> List<T?>?.filterNotNullList(): List<T> {
    return this?.filterNotNull() ?: emptyList()
}
