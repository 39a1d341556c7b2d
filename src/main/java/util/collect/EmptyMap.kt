/*
 * A single serializable Map that always stays empty and answers every lookup with false or null.
 */
package util.collect

import java.io.Serializable

object EmptyMap : Map<Any?, Void>, Serializable {


    override val size: Int get() = 0

    override val entries: Set<Map.Entry<Any?, Void>>
        get() = emptySet()

    override val keys: Set<Any?>
        get() = emptySet()

    override val values: Collection<Void>
        get() = emptyList()

    override fun isEmpty(): Boolean = true

    override fun containsKey(key: Any?): Boolean = false

    override fun containsValue(value: Void): Boolean = false

    override fun get(key: Any?): Void? = null

    /**
     * Any empty Map counts as equal, and the hashCode of 0 matches the zero entry-hash sum that
     * the Map contract gives an empty map.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    
    override fun hashCode(): Int = 0
    
    override fun toString(): String = "{}"
}
