/*
 * Returns the fragment's parent fragment; requireParentFragment throws when there is none.
 */
package app.di

import androidx.fragment.app.Fragment

internal class ParentFragmentViewModelOwner(val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireParentFragment()
}
