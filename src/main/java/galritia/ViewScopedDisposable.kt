package galritia

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Ties this subscription to [fragment]'s view: it is disposed when the view is destroyed. Call it
 * while the view exists (from onViewCreated on).
 */
internal fun Disposable.scopeTo(fragment: Fragment): Disposable {
    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = dispose()
    })
    return this
}
