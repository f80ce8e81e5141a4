/*
 * Four-parameter function type whose operator invoke allows call syntax f(a, b, c, d).
 */
package functions

interface FourArgFunction<in F, in S, in T, in U, out V> : Function<V> {
    operator fun invoke(p1: F, p2: S, p3: T, p4: U): V
}
