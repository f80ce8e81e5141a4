package app.cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options as KeyContext

internal class UriCacheKeyer : CacheKeyer<Uri> {

    override fun key(data: Uri, options: KeyContext): String {
        // Resource URIs get the night-mode bits of the current configuration appended,
        // so light and dark variants of the same resource get different keys.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The configuration comes from the request's context, so the key follows that context
            // and not a global one.
            val cfg = options.context.resources.configuration
            "$data-${cfg.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other schemes are keyed by the full URI string, whatever the configuration.
            data.toString()
        }
    }
}
