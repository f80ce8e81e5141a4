package app.convert

import coil.request.Options

/**
 * A null result means the value is not handled; the casts below throw instead.
 */
interface Converter2<T : Any, out V : Any> {

    /**
     * Converts [value] to a new instance of [V].
     * Returns null if this converter cannot handle [value].
     */
    fun convert(value: T, options: Options): V?
}
