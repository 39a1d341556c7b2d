package flowutil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

/** [upstream] with its failures logged and ended there instead of reaching the collector. */
fun <T> safeFlow(upstream: Flow<T>): Flow<T> = upstream.catch { Timber.e(it, "Flow failed") }
