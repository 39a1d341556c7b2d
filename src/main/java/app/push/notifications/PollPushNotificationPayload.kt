/*
 * Value holder for a poll push: a nullable title and description, plus a constant group name
 * shared by every poll notification. Equality and hashing use only the title and description, so
 * two polls with the same text compare equal.
 */
package app.push.notifications

import app.notification.NotificationPayload

class PollPushNotificationPayload(
    private val title: String?,
    private val description: String?
) : NotificationPayload() {

    fun getGroupName(): String {
        return GROUP_NAME
    }

    fun getDescription(): String? {
        return description
    }

    fun getTitle(): String? {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollPushNotificationPayload) return false

        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Standard multiply-by-31 combination where a null field counts as 0, so a payload with both
     * fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PollPushNotificationPayload(title=$title, description=$description)"
    }

    companion object {

        private const val GROUP_NAME = "pollsgroup"
    }
}
