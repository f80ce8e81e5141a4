package app.di

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Pairs this fragment with viewBinder, for use as a by-delegated property.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): FragmentViewBinding<T> =
    FragmentViewBinding(this, viewBinder)

/**
 * The same delegate for fragment, for callers that pass the fragment explicitly.
 */
@JvmName("fragmentViewBinding")
fun <T : ViewBinding> viewBinding(fragment: Fragment, viewBinder: (View) -> T): FragmentViewBinding<T> =
    FragmentViewBinding(fragment, viewBinder)
