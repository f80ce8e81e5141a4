package sizing

/**
 * Represents a width/height for a given dimension.
 */
sealed class Dimension {

    /** An undefined dimension. */
    object Undefined : Dimension() {

        override fun toString() = "Dimension.Undefined"
    }

    /** The dimension in pixels. */
    class Pixels(val px: Int) : Dimension() {

        /**
         * Zero and negative values are rejected, so every Pixels instance holds at least 1.
         */
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Pixels && px == other.px
        }

        override fun hashCode() = px

        override fun toString() = px.toString()
    }
}
