/*
 * Supplies ExoPlayer's notification with title, subtitle, tap intent and large image from the
 * current AudioNotificationData, and caches the image once it has loaded. updateMetadata stores
 * the data, rebuilds the pending intent and restarts the image load when the image URL changes.
 * updateData merges partial changes into the existing data and routes them through updateMetadata
 * once a context is known. getCurrentLargeIcon returns the cached bitmap, or starts a load,
 * returns null and hands the bitmap over later through the player's callback.
 */
package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import app.utils.coroutineLaunchOnUi as runCoroutine
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class FourierNotificationDescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {

    private var contentIntent: PendingIntent? = null
    /**
     * Null until a load for the current imgUrl succeeds; cleared whenever imgUrl changes.
     */
    private var largeIcon: Bitmap? = null
    private var metadata: AudioNotificationData? = null
    private var appContext: Context? = null

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return contentIntent
    }

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        return resolveLargeIcon(callback)
    }

    private fun resolveLargeIcon(callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        // A cached bitmap is returned at once; otherwise a load starts, and null means the bitmap
        // arrives later through the callback.
        return largeIcon.takeIf { it != null } ?: loadBitmapAsync(callback)
    }

    override fun getCurrentContentText(player: Player): String? {
        return metadata?.subtitle
    }

    override fun getCurrentContentTitle(player: Player): String {
        // A missing title becomes an empty string because this override's return type is non-null.
        return metadata?.title.orEmpty()
    }

    private fun getLaunchIntent(context: Context): Intent? {
        return context
            .packageManager
            .getLaunchIntentForPackage(context.packageName)
    }


    /**
     * Each call starts a new load of the current imgUrl with the default square crop and 3-second
     * timeout. A null result still overwrites largeIcon, and the callback, if given, runs through
     * runCoroutine only when a bitmap arrives.
     */
    private fun loadBitmapAsync(callback: PlayerNotificationManager.BitmapCallback?): Bitmap? {
        loadBitmapAsync(metadata?.imgUrl) {
            largeIcon = it
            largeIcon?.also { bitmap -> runCoroutine { callback?.onBitmap(bitmap) } }
        }
        return null
    }

    fun updateMetadata(context: Context, newMetadata: AudioNotificationData?) {
        appContext = context.applicationContext
        val oldMetadata = metadata
        metadata = newMetadata
        // The data's own intent wins; otherwise the app's launcher intent is used, and if neither
        // exists contentIntent becomes null.
        contentIntent = (newMetadata?.intent ?: getLaunchIntent(context))
            ?.let {
                // From Android 12 (S) a PendingIntent has to declare its mutability, so
                // FLAG_MUTABLE is added there; FLAG_CANCEL_CURRENT replaces any earlier intent
                // with request code 123.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        context,
                        123,
                        it,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        context,
                        123,
                        it,
                        PendingIntent.FLAG_CANCEL_CURRENT
                    )
                }
            }
        // The cached icon is kept across updates that leave the image alone, for example null to
        // null. A changed URL clears it and preloads without a callback, so the next
        // getCurrentLargeIcon either finds the bitmap or starts its own load.
        if (oldMetadata?.imgUrl != newMetadata?.imgUrl) {
            largeIcon = null
            loadBitmapAsync(null)
        }
    }

    fun updateData(
        title: String?,
        subtitle: String?,
        imgUrl: String?,
        isAudioLive: Boolean?,
        intent: Intent?,
        audioUrl: String?,
        notificationIconRes: Int?
    ) {
        val oldMetadate = metadata
        // With no earlier metadata there is nothing to merge into, so the result is null and every
        // argument is dropped. A null argument keeps the old value, except that audioUrl falls
        // back to an empty string and duration is always carried over.
        val newMetadata = oldMetadate?.let {
            AudioNotificationDataStreaming(
                notificationIconRes = notificationIconRes ?: oldMetadate.notificationIconRes,
                title = title ?: oldMetadate.title,
                subtitle = subtitle ?: oldMetadate.subtitle,
                imgUrl = imgUrl ?: oldMetadate.imgUrl,
                isAudioLive = isAudioLive ?: oldMetadate.isAudioLive,
                intent = intent ?: oldMetadate.intent,
                duration = oldMetadate.duration,
                audioUrl = audioUrl ?: "",
            )
        }
        // The intent and the icon are refreshed through updateMetadata once a context is known.
        val ctx = appContext
        if (ctx != null) updateMetadata(ctx, newMetadata) else metadata = newMetadata
    }
}
