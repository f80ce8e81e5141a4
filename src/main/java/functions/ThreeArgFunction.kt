/*
 * Three-parameter function type whose operator invoke allows call syntax f(a, b, c).
 */
package functions

interface ThreeArgFunction<in F, in S, in T, out U> : Function<U> {
    operator fun invoke(p1: F, p2: S, p3: T): U
}
