/*
 * Holds one process-wide mutable switch, isEnabled, which starts false.
 */
package app.livedata

object ObserverFlags {
    var isEnabled: Boolean = false
}
