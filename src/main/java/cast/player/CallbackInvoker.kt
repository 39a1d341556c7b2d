/*
 * Wraps a no-argument callback as a function object that runs it.
 */
package cast.player

internal class CallbackInvoker(private val callback: () -> Unit): () -> Unit {

    override fun invoke() {
        callback()
    }

}
