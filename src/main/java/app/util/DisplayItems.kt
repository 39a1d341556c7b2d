package app.util

/** The entries of a server list that can be shown: the non-null ones, in order. */
fun <T : Any> List<T?>.displayItems(): List<T> = filterNotNull()
