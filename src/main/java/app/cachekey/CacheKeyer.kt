package app.cachekey

import coil.request.Options as KeyContext

/**
 * Computes a cache key for [data].
 *
 * @param data The value to compute the key for.
 * @param options The context of the request.
 * @return A cache key, or null.
 */
fun interface CacheKeyer<T : Any> {
    /**
     * Both keyers shown here return a non-null String, which narrows this nullable return type.
     */
    fun key(data: T, options: KeyContext): String?
}
