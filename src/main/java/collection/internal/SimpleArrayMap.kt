package collection.internal

import java.util.ConcurrentModificationException

/**
 * Array-backed map that keeps its keys ordered by hash code and finds them by binary search.
 */
internal class SimpleArrayMap<K, V> @JvmOverloads constructor(capacity: Int = 0) {
  /**
   * hashes stays sorted ascending; entry i keeps its key at array[2i] and its value at array[2i +
   * 1], with hashes[i] holding the key's hash.
   */
  private var hashes: IntArray
  private var array: Array<Any?>
  private var size: Int

  init {
    if (capacity == 0) {
      // Shared empty arrays; put always grows the arrays before writing once size reaches
      // capacity, so these are never written.
      hashes = EMPTY_INTS
      array = EMPTY_OBJECTS
    } else {
      hashes = IntArray(capacity)
      array = arrayOfNulls(capacity shl 1)
    }
    size = 0
  }

  fun isEmpty(): Boolean = size <= 0

  fun containsKey(key: K): Boolean = indexOfKey(key) >= 0

  operator fun get(key: K): V? {
    val index = indexOfKey(key)
    return if (index >= 0) array[(index shl 1) + 1] as V? else null
  }

  /**
   * Index must be in 0 until size.
   */
  fun keyAt(index: Int): K = array[index shl 1] as K

  fun valueAt(index: Int): V = array[(index shl 1) + 1] as V

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // A map that rejects null or mistyped keys may throw from get or containsKey; both exceptions
    // are caught below and mean not equal.
    try {
      when {
        other is SimpleArrayMap<*,*> -> {
          val that = other as SimpleArrayMap<Any?, Any?>
          if (size != that.size) {
            return false
          }

          for (i in 0 until size) {
            val key = keyAt(index = i)
            val mine = valueAt(index = i)
            val theirs = that[key]
            // A null value matches only when the other map really holds the key, not when get
            // returns null for a missing one.
            if (mine == null) {
              if (theirs != null || !that.containsKey(key)) {
                return false
              }
            } else if (mine != theirs) {
              return false
            }
          }
          return true
        }
        other is Map<*, *> -> {
          if (size != other.size) {
            return false
          }
          for (i in 0 until size) {
            val key = keyAt(index = i)
            val mine = valueAt(index = i)
            val theirs = other[key]
            if (mine == null) {
              if (theirs != null || !other.containsKey(key)) {
                return false
              }
            } else if (mine != theirs) {
              return false
            }
          }
          return true
        }
        else -> return false
      }
    } catch (ignored: NullPointerException) {
      return false
    } catch (ignored: ClassCastException) {
      return false
    }
  }

  override fun hashCode(): Int {
    val hashes = hashes
    val array = array
    var result = 0
    var i = 0
    var v = 1
    val s = size
    while (i < s) {
      val value = array[v]
      // v walks the value slots 1, 3, 5. The sum of key hash xor value hash per entry follows the
      // java.util.Map rule, so equal maps of either kind hash alike regardless of order.
      result += hashes[i] xor (value?.hashCode() ?: 0)
      i++
      v += 2
    }
    return result

  }

  override fun toString(): String {
    if (isEmpty()) {
      return "{}"
    }

    val buffer = StringBuilder(size * 28)
    buffer.append('{')
    for (i in 0 until size) {
      if (i > 0) {
        buffer.append(", ")
      }
      val key = keyAt(index = i)
      // Prints a placeholder for the map itself to avoid endless recursion.
      if (key !== this) {
        buffer.append(key)
      } else {
        buffer.append("(this Map)")
      }
      buffer.append('=')
      val value = valueAt(index = i)
      if (value !== this) {
        buffer.append(value)
      } else {
        buffer.append("(this Map)")
      }
    }

    buffer.append('}')
    return buffer.toString()
  }

  private fun indexOf(key: Any, hash: Int): Int {
    val n = size

    // Important fast case: if nothing is in here, nothing to look for.
    if (n == 0) {
      return -1
    }

    // Start by doing a binary search for the hash
    val index = binarySearch(hashes, n, hash)

    // If the hash code wasn't found, then we have no entry for this key.
    if (index < 0) {
      return index
    }

    // If the key at the returned index matches, that's what we want.
    if (key == array[index shl 1]) {
      return index
    }

    // Search for a matching key after the index.
    var end: Int = index + 1
    // Binary search may land anywhere in a run of equal hashes, so matching keys are sought on
    // both sides.
    while (end < n && hashes[end] == hash) {
      if (key == array[end shl 1]) {
        return end
      }
      end++
    }

    // Search for a matching key before the index.
    var i = index - 1
    while (i >= 0 && hashes[i] == hash) {
      if (key == array[i shl 1]) {
        return i
      }
      i--
    }

    // Key not found -- return negative value indicating where a
    // new entry for this key should go.  We use the end of the
    // hash chain to reduce the number of array entries that will
    // need to be copied when inserting.
    return end.inv()
  }

  private fun indexOfNull(): Int {
    val n = size

    // Important fast case: if nothing is in here, nothing to look for.
    if (n == 0) {
      return -1
    }

    // Start by doing a binary search for the hash
    val index = binarySearch(hashes, n, 0)

    // If the hash code wasn't found, then we have no entry for this key.
    if (index < 0) {
      return index
    }

    // If the key at the returned index matches, that's what we want.
    if (null == array[index shl 1]) {
      return index
    }

    // Search for a matching key after the index.
    var end: Int = index + 1
    while (end < n && hashes[end] == 0) {
      if (null == array[end shl 1]) {
        return end
      }
      end++
    }

    // Search for a matching key before the index.
    var i = index - 1
    while (i >= 0 && hashes[i] == 0) {
      if (null == array[i shl 1]) {
        return i
      }
      i--
    }

    // Key not found -- return negative value indicating where a
    // new entry for this key should go.  We use the end of the
    // hash chain to reduce the number of array entries that will
    // need to be copied when inserting.
    return end.inv()
  }

  /**
   * A null key is stored with hash 0, sharing its run with keys whose hashCode is 0.
   */
  private fun indexOfKey(key: Any?): Int =
    if (key == null) indexOfNull() else indexOf(key, key.hashCode())

  fun put(key: K, value: V): V? {
    val n = size
    val hash: Int
    val index: Int
    if (key == null) {
      hash = 0
      index = indexOfNull()
    } else {
      hash = key.hashCode()
      index = indexOf(key, hash)
    }
    if (index >= 0) {
      val idx = (index shl 1) + 1
      val old = array[idx]
      // For an existing key only the value is replaced and the old one returned; size is
      // unchanged.
      array[idx] = value
      return old as V?
    }

    val idx = index.inv()
    if (n >= hashes.size) {
      val fl = hashes
      // Growth gives 4 below 4 entries, 8 below 8, and 1.5 times otherwise; for example, n = 8
      // gives 12 and n = 12 gives 18.
      val newSize =
        if (n >= (BASE_SIZE shl 1)) {
          n + (n shr 1)
        } else if (n >= BASE_SIZE) BASE_SIZE shl 1 else BASE_SIZE
      hashes = fl.copyOf(newSize)
      array = array.copyOf(newSize = newSize shl 1)
      // If size differs from n here, another thread changed the map during the copy.
      if (n != size) {
        throw ConcurrentModificationException()
      }
    }

    // Shifts entries idx until n one place right to open the slot; offsets in array are doubled
    // for the key and value pairs.
    if (idx < n) {
      hashes.copyInto(
        destination = hashes,
        destinationOffset = idx + 1,
        startIndex = idx,
        endIndex = n)
      array.copyInto(
        destination = array,
        destinationOffset = (idx + 1) shl 1,
        startIndex = idx shl 1,
        endIndex = size shl 1)
    }
    // Rechecked after the shifts, for the same reason, before writing the new entry.
    if (n == size && idx < hashes.size) {
      hashes[idx] = hash
      array[idx shl 1] = key
      array[(idx shl 1) + 1] = value
      size++
      return null
    } else {
      throw ConcurrentModificationException()
    }
  }

  companion object {
    private val BASE_SIZE = 4
  }
}
