package sizing

/**
 * Computes a [Size].
 */
interface SizeResolver {

    /**
     * Return the resolved size, suspending until it can be computed.
     */
    suspend fun resolveSize(): Size
}
