/*
 * Base dialog fragment that inflates a view binding supplied by each subclass, resolves
 * dependencies through the nearest Kodein container and requires the host context to implement
 * AnimationBinder. The binding exists only between onCreateView and onDestroyView. onStart sets
 * the window to full width and content height, with a transparent background, drawn edge to edge.
 * A width set earlier through setWidthPercent is therefore overwritten there.
 */
package app.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import app.callback.AnimationBinder
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter
import com.quavelio.R
import androidx.core.view.WindowCompat
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import androidx.viewbinding.ViewBinding

/**
 * Abstract [BaseBindingDialogFragment] class
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : AppCompatDialogFragment(),
    DIAware {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    protected val binding: VB get() = _binding!!
    private lateinit var listener: AnimationBinder

    override val di: DI by closestDI()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Called before any content is set, which Window.requestFeature requires.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    protected fun setWidthPercent(percentage: Int) {
        // Does nothing while no dialog window exists yet.
        if (dialog?.window == null) return
        // Example: 80 gives 0.8, so a 1080-pixel-wide display yields an 864-pixel window.
        val widthPercent = percentage.toFloat() / 100

        // System display metrics describe the whole screen, not the area the activity occupies.
        val dm = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
        val percentWidth = rect.width() * widthPercent

        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    abstract fun createBinding(): VB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AnimationBinder) {
            listener = context
        } else {
            // Fails at attach time, so a host without AnimationBinder crashes at once rather than
            // later.
            throw RuntimeException("$context must implement ${AnimationBinder::class.simpleName}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on API 30 and above is the custom dialog theme applied; older versions keep the
        // default style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setStyle(
                STYLE_NO_TITLE,
                R.style.DialogTheme
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        createBinding().let {
            _binding = it
            return it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy can be released while the fragment instance
        // survives.
        _binding = null
    }

    // Shows the given state on this dialog's view
    protected fun observeViewState(state: ErrorBannerState) {
        // Must run while a view exists: requireView throws otherwise, and the presenter is tied to
        // the view lifecycle.
        SnackbarPresenter(viewLifecycleOwner).show(requireView(), state)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // Removes the default window background so only the inflated layout is drawn.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.let {
                // With false, content extends under the system bars, so the layout must handle
                // insets itself.
                WindowCompat.setDecorFitsSystemWindows(it, false)
            }
        }
    }
}
