/*
 * Zero-parameter function type whose operator invoke lets instances be called as f().
 */
package functions

interface NoArgFunction<out T> : Function<T> {
    operator fun invoke(): T
}
