package app.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.callback.AnimationBinder
import androidx.navigation.fragment.findNavController
import app.resource.Resource
import app.ui.ErrorBannerState
import com.quavelio.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI

/**
 * Base for bottom sheets whose host must implement AnimationBinder; subclasses supply the binding
 * and fill setupViews and setupObservers.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment(), DIAware {

    protected open val themeResId: Int = R.style.BottomSheetDialogTheme_Light

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: VB? = null
    open val binding: VB get() = _binding!!
    /** The binding, or null outside the view's lifetime. */
    val viewBinding: VB? get() = _binding
    lateinit var listener: AnimationBinder
    /** Whether the sheet opens fully expanded, skipping the collapsed state. */
    open val skipCollapsed: Boolean get() = true
    open fun shouldSkipCollapsed() = skipCollapsed
    protected val disposables = CompositeDisposable()
    override val di: DI by closestDI()

    abstract fun inflateBinding(): VB

    /**
     * Default is 80% of screen height, e.g. 2400 px gives 1920 px; returning 0 keeps the layout's
     * own height.
     */
    protected open fun getSheetHeight(): Int {
        return (requireContext().resources.displayMetrics.heightPixels * 0.8f).toInt()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet behavior is set up on show, once the dialog's views exist.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(
            BottomSheetShowListener(this)
        )
        return dialog
    }

    /**
     * Throws if called before onAttach, since listener is lateinit.
     */
    fun <T : Any?> dispatchResource(
        resource: Resource<T>,
        errorMessage: ErrorBannerState,
        snackbar: ViewGroup?
    ) = listener.bindAnimation(this, resource, errorMessage, snackbar)

    protected open fun onContentReady() {}

    /** Ties an RxJava 3 subscription to [disposables], so it ends with the sheet's other ones. */
    fun io.reactivex.rxjava3.disposables.Disposable.register() = disposables.add(io.reactivex.disposables.Disposables.fromAction(::dispose))

    /** [register] under the name the pairing sheet uses. */
    fun io.reactivex.rxjava3.disposables.Disposable.bind() = register()

    /** Closes the sheet (DialogFragment.dismiss). */
    fun dismissSheet() = dismiss()

    /** The sheet's back control: closes the sheet unless a subclass does more. */
    open fun back() = dismiss()

    /** [setSheetCancelable] under the pairing sheet's name. */
    fun setClosable(closable: Boolean) = setSheetCancelable(closable)

    /** Whether a back press or an outside tap closes the sheet. */
    fun setSheetCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /** false while a request runs: the sheet cannot be closed until it is enabled again. */
    fun updateEnabledState(enabled: Boolean) = setSheetCancelable(enabled)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is AnimationBinder) {
            listener = context
        } else {
            // Failing at attach catches a host without AnimationBinder before any resource is
            // dispatched.
            throw RuntimeException("$context must implement ${AnimationBinder::class.simpleName}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is set before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding()
        return binding.root
    }

    override fun onDestroy() {
        // dispose ends the container for good; onPause only clears it so it can be reused after
        // resume.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findNavController()
        val sheetHeight = getSheetHeight()
        if (sheetHeight != 0) {
            binding!!.root.layoutParams.height = sheetHeight
        }
        // Size is applied first, then views and observers, with onContentReady last so subclasses
        // see a fully set up view.
        setupViews()
        setupObservers()
        onContentReady()
    }

    protected open fun setupViews() {
    }

    protected open fun setupObservers() {
    }

    class BottomSheetDismissCallback(private val owner: BaseBottomSheetDialogFragment<*>) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {

        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // An offset of -1 means the sheet has been slid fully out of view
            if (slideOffset == -1f) {
                owner.dismiss()
            }
        }

    }

}
