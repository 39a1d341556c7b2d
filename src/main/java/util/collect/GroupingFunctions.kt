package util.collect

/**
 * Counts the elements of each group and returns a map from every key to the number of
 * elements with that key.
 *
 * The returned map preserves the order in which the keys first appear in the source.
 */
public fun <T, K> Grouping<T, K>.eachCount(): Map<K, Int> {
    val destination = LinkedHashMap<K, Int>()
    with(sourceIterator()) {
        while (hasNext()) {
            val key = keyOf(next())
            // A new key starts at 0, so its first element gives 1; for example a, b, a yields
            // {a=2, b=1}.
            destination[key] = destination.getOrElse(key) { 0 } + 1
        }
    }
    return destination
}
