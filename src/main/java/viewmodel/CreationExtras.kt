/*
 * Base for keyed extras handed to view model creation. Subclasses read from the shared map, and
 * the empty object returns null for every key.
 */
package viewmodel

abstract class CreationExtras internal constructor() {
    private val values = mutableMapOf<Key<*>, Any?>()
    val uniqValues: MutableMap<Key<*>, Any?>
        get() = values

    abstract operator fun <T> get(key: Key<T>): T?

    object EmptyCreationExtras : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }

    interface Key<T>
}
