package extension

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 *  If a List emitted by this Flow<List> is empty, provide the result of [block] which is also Flow<List>
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<List<T>>.ifEmptyFlatMap(
    block: () -> Flow<List<T>>
) = transformLatest { list ->
    emitAll(if (list.isNotEmpty()) flowOf(list) else block())
}
