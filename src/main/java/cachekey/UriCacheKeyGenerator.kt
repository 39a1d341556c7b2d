package cachekey

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import imageutil.ConfigurationUtils

public class UriCacheKeyGenerator : CacheKeyGenerator<Uri> {

    override fun generateKey(data: Uri, options: Options): String {
        // Resource URIs can resolve differently per configuration, so the configuration is part of
        // their key.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + "-${ConfigurationUtils.keyOf(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
