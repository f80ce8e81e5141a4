package app.cachekey

import coil.request.Options as KeyContext
import java.io.File

/** Uses the [File]'s path, optionally followed by its last-modified time, as the cache key. */
internal class FileCacheKeyer(
    private val includeModified: Boolean,
) : CacheKeyer<File> {

    override fun key(data: File, options: KeyContext): String {
        // With includeModified, touching the file changes its key, e.g. "/a/b.png:1700000000000".
        // A missing file reports lastModified() as 0, so its key ends in ":0".
        return if (includeModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
