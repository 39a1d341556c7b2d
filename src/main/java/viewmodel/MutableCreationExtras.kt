/*
 * Editable extras that start with the entries of another set; later writes go to this object's own
 * map and leave the source unchanged.
 */
package viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyCreationExtras
) : CreationExtras() {

    override operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return uniqValues[key] as T?
    }

    /**
     * Storing null keeps the key, and get then returns null for it.
     */
    operator fun <T> set(key: Key<T>, t: T?) {
        uniqValues[key] = t
    }

    init {
        uniqValues.putAll(initialExtras.uniqValues)
    }

}
