/*
 * Room row for one subscribed show, keyed by show id, with its push topic and the subscription
 * time in whole epoch seconds.
 */
package app.podcast.shows

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "subscriptions")
data class Subscription internal constructor(
    @PrimaryKey val showId: Long,
    val firebasePushTopic: String?,
    val subscriptionDateSeconds: Long
) {
    /**
     * Stamps the current time, so 12_345 ms becomes 12 seconds.
     */
    @Ignore
    internal constructor(showId: Long, firebasePushTopic: String?) : this(
        showId = showId,
        firebasePushTopic = firebasePushTopic,
        subscriptionDateSeconds = nowSeconds
    )

    internal companion object {

        // Read afresh on every call; integer division drops the milliseconds.
        private val nowSeconds get() = Date().time / 1000
    }
}
