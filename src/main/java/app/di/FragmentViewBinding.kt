/*
 * Property delegate that builds a fragment's view binding from its current view on first read and
 * caches it. It registers itself on the view lifecycle, so that lifecycle's destruction clears the
 * cache and the next view gets a fresh binding.
 */
package app.di

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

class FragmentViewBinding<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBinder: (View) -> T,
) : DefaultLifecycleObserver {
    private var cachedBinding: T? = null

    /**
     * Returns the cached binding when present; otherwise it binds the current view, which throws
     * via requireView if the fragment has no view.
     */
    operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T = cachedBinding ?: bindView()

    override fun onDestroy(owner: LifecycleOwner) {
        cachedBinding = null
    }

    /**
     * isAtLeast(INITIALIZED) is false only once the view lifecycle is DESTROYED. A binding made
     * then is returned but never cached or observed, so every such read binds again.
     */
    private fun bindView(): T {
        val view = fragment.requireView()
        val binding = viewBinder(view)
        // Cache only once registered, so onDestroy can clear the binding again
        if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            cachedBinding = binding
        }
        return binding
    }

    companion object {
        @JvmStatic
        fun <T : ViewBinding> viewBinding(fragment: Fragment, viewBinder: (View) -> T): FragmentViewBinding<T> =
            FragmentViewBinding(fragment, viewBinder)
    }
}
