/*
 * Two-parameter function type whose operator invoke allows call syntax f(a, b).
 */
package functions

interface TwoArgFunction<in F, in S, out T> : Function<T> {
    operator fun invoke(p1: F, p2: S): T
}
