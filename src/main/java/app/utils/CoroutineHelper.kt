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

/**
 * Like coroutineLaunchOnUi, but on the IO dispatcher, for network, database and system-service
 * work.
 */
fun launchInBackground(block: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(Dispatchers.IO).launch(block = block)
}
