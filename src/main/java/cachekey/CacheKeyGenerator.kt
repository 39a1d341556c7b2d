/*
 * Turns a value of type T and the Coil request Options into a string cache key.
 */
package cachekey

import coil.request.Options

public interface CacheKeyGenerator<in T : Any> {

    public fun generateKey(data: T, options: Options): String
}
