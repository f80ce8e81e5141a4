package app.memory

import android.content.ContentResolver
import android.net.Uri

object UriUtils {
    /**
     * True for file URIs that point into the app's assets ("file:///android_asset/..."): they have
     * a file path but no file behind it.
     */
    fun isNonFileUri(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset"
}
