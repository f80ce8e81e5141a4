/*
 * Maps a Uri to a File only when it names an absolute path with no scheme or the file scheme;
 * UriUtils.isNonFileUri matches, other schemes and relative paths all give null.
 */
package app.convert

import android.content.ContentResolver
import android.net.Uri
import app.memory.UriUtils
import coil.request.Options
import java.io.File

class UriToFile : Converter2<Any, Any> {
    override fun convert(value: Any, options: Options): Any? {
        value as Uri

        // Ignore URIs that can't be mapped directly to a file path.
        if (UriUtils.isNonFileUri(value)) {
            return null
        }
        if (value.scheme.let { it == null || it == "file" }) {
            // Ignore relative file paths.
            if (value.path.orEmpty().getOrNull(0) != '/' || value.pathSegments.lastOrNull() == null) {
                return null
            }
            return if (value.scheme == ContentResolver.SCHEME_FILE) {
                value.path?.let(::File)
            } else {
                File(value.toString())
            }
        }
        return null
    }
}
