package app.common

/**
 * A value that is either present ([Some]) or absent ([None]). Two [None]s are equal, so a stream of
 * optionals can be made distinct.
 */
sealed class Optional<out T> {
    data class Some<out T>(val value: T) : Optional<T>()

    class None<out T> : Optional<T>() {
        override fun equals(other: Any?): Boolean = other is None<*>

        override fun hashCode(): Int = 0

        override fun toString(): String = "None"
    }
}
