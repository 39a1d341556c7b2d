/*
 * Forwards each intent this service receives, unchanged, as an in-process local broadcast on the
 * service's worker thread.
 */
package xyz.bellalor.fourier.stadium.v2.background.notification

import android.app.IntentService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class StadiumPlayerNotificationIntentService : IntentService(StadiumPlayerNotificationIntentService::class.java.simpleName) {

    override fun onHandleIntent(intent: Intent?) {
        val ctx = applicationContext
        // A null intent is skipped, and the same Intent object is re-sent, so receivers match on
        // its original action and extras.
        intent?.let { LocalBroadcastManager.getInstance(ctx).sendBroadcast(it) }
    }

}
