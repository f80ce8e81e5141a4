/*
 * Base for fragments shown with the bottom navigation. It reports hasBottomNav as true, looks up
 * the activity's bottom_nav view once the fragment's view exists, and shows error banners against
 * that view.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.quavelio.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter

abstract class BaseBottomNavFragment : BaseFragment {
    override fun hasBottomNav() = bottomNavEnabled

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    private val bottomNavEnabled = true

    lateinit var bottomNavigationView: BottomNavigationView

    protected fun setupNavController(state: ErrorBannerState) {

        // If the view tree has no lifecycle owner, nothing is shown.
        bottomNavigationView.findViewTreeLifecycleOwner()?.let {
            SnackbarPresenter(
                it
            )
        }?.show(bottomNavigationView, state)
    }

    /** Shows [state] as a banner above the bottom navigation (see [setupNavController]). */
    fun showErrorBanner(state: ErrorBannerState) = setupNavController(state)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupNavController, because reading the lateinit bottomNavigationView
        // earlier throws.
        bottomNavigationView = requireActivity().findViewById(R.id.bottom_nav)

    }
}
