package geo

/**
 * Marks the geo preference reads and writes: suspend functions that do their SharedPreferences
 * I/O off the caller's thread.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class GeoThread
