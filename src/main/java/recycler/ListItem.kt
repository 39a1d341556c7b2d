/*
 * A base for list items whose equality is reference identity unless a subclass overrides equals.
 */
package recycler

open class ListItem {
    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
