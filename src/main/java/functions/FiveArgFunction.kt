/*
 * Five contravariant type parameters and result R; extends Function and declares no invoke.
 */
package functions

interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
