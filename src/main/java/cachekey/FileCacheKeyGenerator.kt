/*
 * Uses a file's path as the cache key, or path and last-modified time, such as "a.png:1700", when
 * the flag is set.
 */
package cachekey

import java.io.File
import coil.request.Options

public class FileCacheKeyGenerator(private val addLastModifiedToFileCacheKey: Boolean) : CacheKeyGenerator<File> {

    override fun generateKey(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
