package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes [onNext] to every item; errors are logged (as [LifecycleSubscriber] does) instead of
 * crashing. Returns the subscription so the caller can dispose it.
 */
fun <T : Any> Observable<T>.disposableOf(onNext: (T) -> Unit): Disposable =
    subscribeWith(LifecycleSubscriber { onNext(it) })
