package util.collect

/**
 * This class provides a skeletal implementation of the [Iterator]
 * interface, using the template method design pattern.
 * Once you've extended this class, you simply need to implement the [computeNext] method
 * and call the [setNext] method each time the next element should be returned, and
 * upon reaching the end call [setDone].
 *
 * The implementation handles lookahead and keeps [hasNext] idempotent.
 *
 * The remove operation is not supported by this implementation.
 */
abstract class AbstractIterator<T> : Iterator<T> {

    private var state = State.NotReady

    private var next: T? = null


    /*
     * Set the next object to be returned.
     */
    protected fun setNext(value: T) {
        state = State.Ready
        next = value
    }

    override fun hasNext(): Boolean {
        require(state != State.Failed)
        return when (state) {
            State.Done -> false
            // Ready returns without computing, so repeated hasNext calls don't advance.
            State.Ready -> true
            else -> return tryToComputeNext()
        }

    }

    override operator fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Reset so the next hasNext computes a fresh element instead of returning this one again.
        state = State.NotReady

        return next as T
    }

    private fun tryToComputeNext(): Boolean {
        // Stays Failed unless computeNext calls setNext or setDone; if it does neither or throws,
        // later hasNext calls fail the require.
        state = State.Failed // temporary pessimism
        computeNext()
        return if (state == State.Ready) true else false
    }

    /*
     * Implementations of this method are responsible for iterating thru
     * values, calling setNext or setDone
     */
    protected abstract fun computeNext()


    /**
     * Signal to the iterator that all data has been computed
     */
    fun setDone() {
        state = State.Done
    }
}

private enum class State { Ready, NotReady, Done, Failed }
