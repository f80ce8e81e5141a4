package app.rx

import app.logging.Logger
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * Observer of a click stream that forwards clicks to [consumer] only once [start] has been called,
 * so clicks arriving while the screen is still being set up are dropped. Errors are logged.
 */
class ClickObserver<T : Any>(private val consumer: Consumer<T>) : DisposableObserver<T>() {

    @Volatile
    private var started = false

    fun start() {
        started = true
    }

    /** Same as [start]. */
    fun activate() = start()

    override fun onNext(t: T) {
        if (started) consumer.accept(t)
    }

    override fun onError(e: Throwable) = Logger.error(e)

    override fun onComplete() = Unit
}
