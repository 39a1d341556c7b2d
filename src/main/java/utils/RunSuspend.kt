package utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs [block] in a new coroutine on the main thread without waiting for it, so callbacks that
 * cannot suspend (activity lifecycle methods) can start suspending work.
 */
fun runSuspend(block: suspend () -> Unit) {
    CoroutineScope(Dispatchers.Main.immediate).launch { block() }
}
