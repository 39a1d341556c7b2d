package app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each call makes a new scope that is never cancelled, so the block runs to completion on the main
 * thread.
 */
fun coroutineLaunchOnUi(block: suspend () -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        block()
    }
}
