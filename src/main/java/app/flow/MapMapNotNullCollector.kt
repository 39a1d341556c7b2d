package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the downstream collector so one upstream emission produces exactly one filtered emission.
 */
internal class MapMapNotNullCollector<T>(
    private val collector: FlowCollector<List<T>>
) : FlowCollector<List<T?>> {

    /**
     * Drops the null elements of each list before passing it downstream.
     */
    override suspend fun emit(value: List<T?>) {
        collector.emit(value.filterNotNull())
    }
}
