package util.collect

/**
 * Returns this list with [adSpaces] ads from [buildAd] placed after the first [offset] entities
 * and then after every further [interval] entities.
 */
fun <T> List<T>.insertAdsEveryNEntities(buildAd: () -> T, offset: Int, interval: Int, adSpaces: Int): List<T> {
    val result = ArrayList<T>(size)
    forEachIndexed { index, entity ->
        result.add(entity)
        val placed = index + 1
        if (placed >= offset && (placed - offset) % interval.coerceAtLeast(1) == 0) {
            repeat(adSpaces) { result.add(buildAd()) }
        }
    }
    return result
}
