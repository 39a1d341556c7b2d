package ads

/**
 * Returns [items] with an ad from [buildAd] placed after the first [offset] items and then after
 * every further [interval] items; [buildAd] gets the number of ads placed before it.
 */
fun <T> interleaveAds(items: List<T>, buildAd: (Int) -> T, interval: Int, offset: Int): List<T> {
    val result = ArrayList<T>(items.size + items.size / interval.coerceAtLeast(1) + 1)
    var adCount = 0
    items.forEachIndexed { index, item ->
        result.add(item)
        val placed = index + 1
        if (placed >= offset && (placed - offset) % interval == 0) {
            result.add(buildAd(adCount++))
        }
    }
    return result
}
