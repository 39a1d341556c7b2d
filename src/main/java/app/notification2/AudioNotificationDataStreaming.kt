/*
 * Describes one streamable audio item for the notification: the base display fields plus the audio
 * URL, an optional pre-roll URL, a start position, an untyped extra and a ChannelExtra. The
 * secondary constructor maps its stream-prefixed arguments onto the primary one. It leaves talk,
 * show id, intent, start position and ChannelExtra at their defaults.
 */
package app.notification2

import android.content.Intent

/**
 * The literal false and empty string passed to the base are not what these properties return,
 * because the overrides here return the values this class was built with.
 */
data class AudioNotificationDataStreaming(
    override val notificationIconRes: Int,
    override val title: String,
    override val subtitle: String,
    override val imgUrl: String,
    override val isAudioLive: Boolean = false,
    override val supportTalk: Boolean = false,
    override val baseShowId: String = "",
    override val intent: Intent? = null,
    override val duration: Long?,
    val audioUrl: String,
    val extra: Any? = null,
    val audioPreRollUrl: String? = null,
    val startPositionMs: Long? = null,
    val stadiumChannelExtra: ChannelExtra? = null
) : AudioNotificationData(
    notificationIconRes,
    title,
    subtitle,
    imgUrl,
    duration,
    isAudioLive,
    false,
    "",
    intent
) {
    /**
     * The form the playlist, cast and video callers use: stream-prefixed names for the shown
     * fields, live off and no duration unless given.
     */
    constructor(
        streamIconRes: Int,
        streamTitle: String,
        streamSubtitle: String,
        streamImgUrl: String,
        streamAudioLive: Boolean = false,
        streamDuration: Long? = null,
        audioUrl: String,
        extra: Any? = null,
        audioPreRollUrl: String? = null
    ) : this(
        notificationIconRes = streamIconRes,
        title = streamTitle,
        subtitle = streamSubtitle,
        imgUrl = streamImgUrl,
        isAudioLive = streamAudioLive,
        duration = streamDuration,
        audioUrl = audioUrl,
        extra = extra,
        audioPreRollUrl = audioPreRollUrl
    )
}
