package app.db

/**
 * Order a [List] by another [List] order that contains the original ordering list of those items. The original ordering
 * only contains object Ids, so we need another [orderField] to extract the Id of each object to compare to it's
 * Id's position in the original order list. Objects whose Id is not in the map are treated as position -1.
 *
 * @param positions is a Map with object Ids as keys and it's original position in the selection as value.
 * @param orderField is a lambda function expression that should be able to map each entry to its object Id key Long
 * type.
 */
class OrderComparator<T>(
    private val positions: Map<Long, Long>,
    private val orderField: (T) -> Long
) : Comparator<T> {
    /**
     * Ids missing from positions map to -1, so they sort before every listed id (positions start
     * at 0). Example: positions {7:0, 3:1}, ids 3, 9, 7 sort as 9, 7, 3.
     */
    override fun compare(o1: T, o2: T): Int {
        val l1 = positions[orderField(o1)] ?: -1L
        val l2 = positions[orderField(o2)] ?: -1L
        return compareValues(l1, l2)
    }
}
