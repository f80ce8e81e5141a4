package app.util

import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.WeakHashMap

private val viewDisposables = WeakHashMap<View, CompositeDisposable>()

/**
 * The disposables tied to this view: everything added is disposed when the view is detached
 * from its window (a recycled list row drops the subscriptions of its previous bind then).
 */
fun View.attachDisposable(): CompositeDisposable {
    viewDisposables[this]?.let { return it }
    val disposables = CompositeDisposable()
    viewDisposables[this] = disposables
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            viewDisposables.remove(v)?.dispose()
        }
    })
    return disposables
}
