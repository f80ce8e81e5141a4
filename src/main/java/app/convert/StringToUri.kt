/*
 * Casts the value to String and parses it into a Uri; any other type throws ClassCastException.
 */
package app.convert

import android.net.Uri
import coil.request.Options

/** Converts [String]s to [Uri]s. */
class StringToUri : Converter2<Any, Any> {

    override fun convert(value: Any, options: Options): Any {
        value as String
        return Uri.parse(value)
    }
}
