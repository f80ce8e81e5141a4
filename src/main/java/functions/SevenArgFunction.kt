/*
 * Its invoke takes untyped values plus a Composer and an Int?, independent of the type parameters.
 */
package functions

interface SevenArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R> {
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: androidx.compose.runtime.Composer?, p7: Int?): Any?
}
