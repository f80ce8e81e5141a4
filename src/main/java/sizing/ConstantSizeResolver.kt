/*
 * Resolves to a fixed Size without suspending; equality and hash depend on that size alone.
 */
package sizing

internal class ConstantSizeResolver(
    private val size: Size
) : SizeResolver {

    override suspend fun resolveSize() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ConstantSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
