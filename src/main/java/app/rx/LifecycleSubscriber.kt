package app.rx

import app.logging.Logger
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * Observer forwarding every item to [consumer]. It holds the upstream subscription as a Disposable,
 * so it can be added to a CompositeDisposable and disposed with it. Errors are logged, not thrown.
 */
class LifecycleSubscriber<T : Any>(private val consumer: Consumer<T>) : DisposableObserver<T>() {
    override fun onNext(t: T) = consumer.accept(t)

    override fun onError(e: Throwable) = Logger.error(e)

    override fun onComplete() = Unit

    /** Whether the subscription is live; some screens ask right after subscribing. */
    fun start(): Boolean = !isDisposed
}
