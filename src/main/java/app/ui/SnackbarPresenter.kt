package app.ui

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Shows an [ErrorBannerState] as a Snackbar; a Snackbar still showing when [lifecycleOwner] is
 * destroyed is dismissed with it, and nothing is shown once it is destroyed.
 */
class SnackbarPresenter(private val lifecycleOwner: LifecycleOwner) {

    /**
     * One shown Snackbar, tied to the owner's lifecycle until it is dismissed.
     */
    class SnackbarViews : DefaultLifecycleObserver {
        lateinit var snackbar: Snackbar

        override fun onDestroy(owner: LifecycleOwner) {
            snackbar.dismiss()
        }
    }

    /**
     * The action button appears only with an actionLabel; without an actionListener it just
     * dismisses. A banner with a listener that cannot be cancelled stays until its action is used.
     */
    fun show(rootView: View, state: ErrorBannerState) {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

        val duration = if (state.actionListener != null && !state.isCancelable) {
            Snackbar.LENGTH_INDEFINITE
        } else {
            Snackbar.LENGTH_LONG
        }
        val views = SnackbarViews()
        views.snackbar = Snackbar.make(rootView, state.message, duration)
        state.actionLabel?.let { label ->
            // Snackbar dismisses itself after any action click, so a no-op listener is enough.
            views.snackbar.setAction(label, state.actionListener ?: View.OnClickListener { })
        }
        if (!state.isCancelable) {
            views.snackbar.behavior = NoSwipeBehavior()
        }
        lifecycle.addObserver(views)
        views.snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                lifecycle.removeObserver(views)
            }
        })
        views.snackbar.show()
    }

    private class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
        override fun canSwipeDismissView(child: View): Boolean = false
    }
}
