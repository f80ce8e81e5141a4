package sizing

/** Represents a width/height pair. */
data class Size(
    val width: Dimension,
    val height: Dimension
) {

    /**
     * Undefined is a singleton, so any Size of two Undefined values equals ORIGINAL.
     */
    companion object {
        /** A [Size] whose width and height are both undefined. */
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
