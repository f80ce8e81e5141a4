/*
 * Shows a celebration for a list of KPI items read from the fragment arguments, one item at a
 * time. onCreate reads the list, and onViewCreated copies it into the KpiViewModel's pending
 * queue, calls showNext and observes currentItem with KpiCelebrationObserver, which draws each
 * item into this fragment's binding. The host activity is held as a Listener from onAttach until
 * onDestroyView and is told when the dialog is dismissed.
 */
package app.celebration

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.logging.AnalyticsFeature
import app.logging.logUserInteraction as logd
import app.ui.base.BaseScreenFragment
import app.ui.binding.CelebrationFragmentBinding
import app.ui.kpi.KpiViewModel
import com.airbnb.lottie.LottieAnimationView
import com.quavelio.R
import com.quavelio.data.models.dto.KpiDto

/**
 * Celebrates the KPIs passed in the "KPIS" argument with a Lottie animation.
 *
 * The host activity is notified through the [Listener] interface when this fragment is dismissed.
 */
class CelebrationDialogFragment : BaseScreenFragment() {

    /**
     * Implemented by the host activity; the default dismiss just forwards to
     * onCelebrationCompleted, so implementers only need to supply that one.
     */
    interface Listener {
        fun dismiss() = onCelebrationCompleted()

        /** The celebration screen was closed. */
        fun onCelebrationCompleted()
    }

    /**
     * Stored in this fragment's own ViewModelStore and built through DiViewModelFactory with no
     * extra argument.
     */
    val viewModel: KpiViewModel by createViewModelLazy(
        KpiViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { DiViewModelFactory(this, null) }
    )

    var openedAtMillis = System.currentTimeMillis()
    private lateinit var kpis: ArrayList<KpiDto>
    private var listener: Listener? = null

    /**
     * Checks btClose, lottie_view and tvSkip in that order, and the first one missing is named in
     * the exception. For example, a layout without tvSkip fails with tvSkip's resource name.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.celebration_fragment, null, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var id = R.id.btClose
        if (ViewBindings.findChildViewById<ImageButton>(view, R.id.btClose) != null) {
            id = R.id.lottie_view
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            if (lottieView != null) {
                val layout = view as ConstraintLayout
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvSkip) != null) {
                    // The root ConstraintLayout is passed both as the binding root and as its
                    // layout field.
                    return CelebrationFragmentBinding(layout, lottieView, layout)
                }
                id = R.id.tvSkip
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openedAtMillis = System.currentTimeMillis()
        // If the arguments or the KPIS entry are missing, the list is empty and nothing fails.
        kpis = arguments?.getParcelableArrayList("KPIS") ?: arrayListOf()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener; any other context makes this cast throw
        // ClassCastException.
        listener = context as Listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logd(lifecycleScope, "Celebration screen appeared", AnalyticsFeature.Celebration)

        val kpiViewModel = viewModel
        val kpiList = kpis.toMutableList()
        // The ViewModel outlives the view, so clearing first stops a recreated view from queuing
        // the same items twice.
        kpiViewModel.pendingKpis.clear()
        kpiViewModel.pendingKpis.addAll(kpiList)
        kpiViewModel.showNext()
        viewModel.currentItem.observe(viewLifecycleOwner, KpiCelebrationObserver(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Notifies the host before the base class completes the dismissal.
        listener?.dismiss()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        listener = null
        (binding!! as CelebrationFragmentBinding).lottieView.cancelAnimation()
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
