package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding
import com.quavelio.R
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI

/**
 * Full-screen dialog whose subclasses supply the view through [createBinding]; DIAware so view
 * model factories can resolve from the closest DI container.
 */
abstract class BaseScreenFragment : AppCompatDialogFragment(), DIAware {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    var viewBinding: ViewBinding? = null
        private set

    /** [viewBinding] under the name most screens read; a screen may override it with its own binding type. */
    open val binding: ViewBinding? get() = viewBinding

    override val di: DI by closestDI()

    abstract fun createBinding(): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh binding is created every time the view is recreated.
        return createBinding().also { viewBinding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Closes the screen: [allowStateLoss] picks dismissAllowingStateLoss over dismiss. [fromOnDismiss]
     * (the dialog already went away) only skips a second dismiss of a screen already removed.
     */
    fun dismissScreen(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (fromOnDismiss && !isAdded) return
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /** [dismissScreen] under the name some screens call. */
    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) = dismissScreen(allowStateLoss, fromOnDismiss)
}
