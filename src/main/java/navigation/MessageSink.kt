package navigation

/**
 * An entity that can show messages.
 */
interface MessageSink {

    /**
     * Implementations decide how the message is displayed.
     */
    fun showMessage(message: String)

}
