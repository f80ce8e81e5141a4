package app.convert

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

/** Converts name-based android.resource [Uri]s to id-based ones. */
class ResourceUriToUri : Converter2<Any, Any> {

    override fun convert(value: Any, options: Options): Any? {
        val context = options.context
        value as Uri
        if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            value.authority?.takeUnless { it.isBlank() } != null &&
            value.pathSegments.size == 2
        ) {
            val name = value.authority.orEmpty()
            val resources = with(context.packageManager) {
                getResourcesForApplication(name)
            }

            val resId = with(resources) {
                val (type, entry) = value.pathSegments
                getIdentifier(entry, type, name)
            }
            // getIdentifier returns 0 when no such resource exists, and this check then throws
            // IllegalStateException instead of returning null.
            check(resId != 0) { "Invalid android.resource URI: $value" }

            return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$name/$resId")
        } else {
            return null
        }
    }
}
