package util.collect

/**
 * Mutable collection base whose size is supplied by the subclass.
 */
abstract class SizedCollection<E> : java.util.AbstractCollection<E>() {

    /**
     * Redeclared abstract so every subclass must supply its own size.
     */
    abstract override val size: Int
}
