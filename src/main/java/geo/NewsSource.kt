package geo

/**
 * The top news source a user picks: one of the sports, or LOCAL news for their region.
 * value (also read as key) is the label shown, code the feed and sport code, and the enum name is
 * what FerdinandPreferences stores.
 */
enum class NewsSource(val value: String, val code: String) {
    AFL("AFL", "afl"),
    NRL("NRL", "nrl"),
    LOCAL("Local", "local");

    val key: String get() = value
    val preferenceKey: String get() = name

    /** Only the sports have a favourite sport code; LOCAL news follows the region. */
    fun isAvailable(): Boolean = this != LOCAL
}
