package app.notification

/**
 * What a push notification shows; built from the data map of a Firebase message.
 */
abstract class NotificationPayload {

    companion object {
        /** The entry [key] of the push data as [T] (strings, numbers); null when missing or unreadable. */
        inline fun <reified T> getValue(key: String, data: Map<String, String?>): T? {
            val value = data[key] ?: return null
            return when (T::class) {
                Long::class -> value.toLongOrNull() as T?
                Int::class -> value.toIntOrNull() as T?
                else -> value as? T
            }
        }
    }
}
