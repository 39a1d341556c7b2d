/*
 * Uses a Uri's string as the cache key. For android.resource Uris it appends the current
 * night-mode bits, so light and dark variants get separate keys.
 */
package cachekey

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import android.content.res.Configuration

public class UriCacheKeyGenerator : CacheKeyGenerator<Uri> {

    override fun generateKey(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + "-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
