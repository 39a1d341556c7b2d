/*
 * Exposes a sequence and derives count by walking all of it on every read.
 */
package app.counting

interface Countable<T> {
    val source: Sequence<T>
  val count: Int
    get() = source.count()
}
