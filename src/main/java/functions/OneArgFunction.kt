/*
 * One-parameter function type, contravariant in its input and covariant in its result.
 */
package functions

interface OneArgFunction<in F, out T> : Function<T> {
    operator fun invoke(p1: F): T
}
