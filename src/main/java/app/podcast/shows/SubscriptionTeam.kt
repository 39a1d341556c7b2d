/*
 * Room row for one subscribed team, keyed by its string id, with its push topic and the
 * subscription time in whole epoch seconds.
 */
package app.podcast.shows

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "subscription_teams")
data class SubscriptionTeam internal constructor(
    @PrimaryKey val teamId: String,
    val firebasePushTopic: String?,
    val subscriptionDateSeconds: Long,
) {
    /**
     * Stamps the current time, so 12_345 ms becomes 12 seconds.
     */
    @Ignore
    internal constructor(teamId: String, firebasePushTopic: String?) : this(
        teamId = teamId,
        firebasePushTopic = firebasePushTopic,
        subscriptionDateSeconds = nowSeconds
    )

    internal companion object {

        // Read afresh on every call; integer division drops the milliseconds.
        private val nowSeconds get() = Date().time / 1000
    }
}
