/*
 * Adds and removes PlayerHandle listeners; NotificationUpdater extends this registry.
 */
package app.fourier.notification

interface PlayerListenerRegistry {

    fun addListener(listener: PlayerHandle)
    fun removeListener(listener: PlayerHandle)

}
