package app.notification2

/**
 * Both fields are optional and default to null.
 */
data class StadiumChannelExtra(
    val token: String? = null,
    val streamId: String? = null
)

/** The stadium edition extra as the player code names it. */
typealias ChannelExtra = StadiumChannelExtra
