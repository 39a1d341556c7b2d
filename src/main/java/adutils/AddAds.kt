package adutils

import ads.interleaveAds

/**
 * Returns [items] with [adSpaces] ads from [buildAd] placed after the first [warmupOffset] items
 * and then after every further [pageSize] items.
 */
fun <T> addAds(items: List<T>, buildAd: () -> T, pageSize: Int, warmupOffset: Int, adSpaces: Int = 1): List<T> =
    interleaveAds(items.map { listOf(it) }, { List(adSpaces) { buildAd() } }, pageSize, warmupOffset).flatten()
