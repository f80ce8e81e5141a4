package app.convert

import coil.request.Options as l_2

/**
 * A null result means the value is not handled; the casts below throw instead.
 */
interface Converter2<T : Any, out V : Any> {

    /**
     * Converts [value] to a new instance of [V].
     * Returns null if this converter cannot handle [value].
     */
    fun convert(value: T, options: l_2): V?
}
