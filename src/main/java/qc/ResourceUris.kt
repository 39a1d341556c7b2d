package qc

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/** android.resource:// addresses of the app's own resources (notification sounds). */
object ResourceUris {
    fun resourceUri(context: Context, resId: Int): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
}
