package usecase

import kotlinx.coroutines.runBlocking

/**
 * Base of the use cases. [execute] runs suspending steps from a caller that cannot suspend (an
 * OkHttp interceptor thread) and blocks it until they finish.
 */
open class BaseUseCase {
    fun <T> execute(block: suspend () -> T): T = runBlocking { block() }
}
