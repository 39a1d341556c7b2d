/*
 * Overridable sync defaults: enabled, with a short delay of 60 and a long delay of 300.
 */
package app.sync

open class SyncPolicy {

    val enabled = true

    open suspend fun isEnabled(): Boolean = true

    open suspend fun getShortDelay(): Long = 60

    open suspend fun getLongDelay(): Long = 5 * 60
}
