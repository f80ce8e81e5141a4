package app.convert

import android.net.Uri
import coil.request.Options as l_2

/** Converts [String]s to [Uri]s. */
class StringToUri : Converter2<Any, Any> {

    override fun convert(value: Any, options: l_2): Any {
        value as String
        // Uri.parse does not validate, so malformed strings still yield a Uri.
        return Uri.parse(value)
    }
}
