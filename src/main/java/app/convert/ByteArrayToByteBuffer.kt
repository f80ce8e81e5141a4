/*
 * Wraps a ByteArray in a ByteBuffer that shares the array without copying it.
 */
package app.convert

import coil.request.Options
import java.nio.ByteBuffer

class ByteArrayToByteBuffer : Converter2<Any, Any> {
    override fun convert(value: Any, options: Options): Any {
        return ByteBuffer.wrap(value as ByteArray)
    }
}
