package app.rx

import io.reactivex.rxjava3.functions.Consumer

/**
 * Rx [Consumer] whose implementers handle each item in [onEvent].
 */
interface EventConsumer<T : Any> : Consumer<T> {
    fun onEvent(it: T)

    override fun accept(t: T) = onEvent(t)
}
