/*
 * Shared empty arrays, plus a binary search over the first size entries of an ascending int array.
 */
package collection.internal

@JvmField
@PublishedApi
internal val EMPTY_INTS: IntArray = IntArray(size = 0)

@JvmField
@PublishedApi
internal val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(size = 0)

@PublishedApi
internal fun binarySearch(array: IntArray, size: Int, value: Int): Int {
  var lo = 0
  var hi = size - 1

  while (lo <= hi) {
    val mid = (lo + hi).ushr(1)
    val midVal = array[mid]

    if (midVal < value) {
      lo = mid + 1
    } else if (midVal > value) {
      hi = mid - 1
    } else {
      return mid
    }
  }
  // On a miss it returns the inverted insertion point, so searching 5 in [2,4,7] returns 2.inv() =
  // -3.
  return lo.inv()
}
