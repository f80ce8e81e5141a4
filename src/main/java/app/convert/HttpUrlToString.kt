/*
 * Casts the value to HttpUrl and returns its string form; any other type throws
 * ClassCastException.
 */
package app.convert

import coil.request.Options
import okhttp3.HttpUrl

/** Converts [HttpUrl] instances to [String]s. */
class HttpUrlToString : Converter2<Any, Any> {

	override fun convert(value: Any, options: Options): Any {
		value as HttpUrl
		return value.toString()
	}
}
