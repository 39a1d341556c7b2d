package flowutil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import logging.Logger

/** [upstream] with its failures logged and ended there instead of reaching the collector. */
fun <T> safeFlow(upstream: Flow<T>): Flow<T> = upstream.catch { Logger.instance.e(it, "Flow failed") }
