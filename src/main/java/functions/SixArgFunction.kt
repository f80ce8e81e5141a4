/*
 * Six contravariant type parameters and result R; extends Function and declares no invoke.
 */
package functions

interface SixArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R>
