package app.convert

import android.content.res.Resources
import android.net.Uri
import coil.request.Options

/** Converts resource ids to [Uri]s. */
class ResourceIdToUri : Converter2<Any, Any> {

    override fun convert(value: Any, options: Options): Any? {
        val context = options.context
        // Any Number is accepted; a Long id is truncated to Int.
        val resId = (value as Number).toInt()
        // An invalid resource id has no entry name.
        return try {
            // Unknown ids throw NotFoundException, caught below; a null name also returns null.
            context.resources.getResourceEntryName(resId) ?: return null
            Uri.parse("android.resource://${context.packageName}/$resId")
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
