package app.session

/**
 * Holds an item count.
 *
 * @property count Number of items.
 */
class ItemCount(val count: Int)
