/*
 * Shows a bottom-sheet form for reporting a problem: the user picks one category, adds free-text
 * details and ticks a terms checkbox. onViewCreated builds the category list, filtered by the
 * stored health source and an environment flag, and stores it in the view model. setupObservers
 * turns that list into the drop-down adapter, ties the report button to isFormValid and routes
 * reportResult to ReportResultObserver. onContentReady wires the inputs so that text, terms and
 * category changes write into the view model, and the report button posts Loading and calls
 * sendReport.
 */
package reportForm

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import org.kodein.di.android.x.viewmodel.viewModel
import androidx.viewbinding.ViewBindings
import app.bugreport.BugCategoryModel as BugCategory
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.AutoCompleteFormBinding
import app.cyveto.InsuranceSpinnerAdapter
import app.resource.getString as getString2
import com.quavelio.R
import app.bottle2.PrefsStore
import app.domain.HealthSource
import app.config3.EnvironmentConfig as EnvironmentSelector
import app.util.setGone as beGone
import app.util.setVisible as beVisible
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import app.util.hideKeyboard
import app.util.postLoading
import app.logging.Logger
import reportform.ActivityTypeFilter
import reportform.RecoveryTypeFilter
import reportform.ReportFormViewModel
import reportform.TrainingTypeFilter
import reportform.WaterTypeFilter

class BugReportFragment :
    BaseBottomSheetDialogFragment<AutoCompleteFormBinding>() {
    override val themeResId: Int
        get() = R.style.BottomSheetDialogTheme_Primary
    val viewModel: ReportFormViewModel by viewModel()
    override fun getSheetHeight(): Int
        = DEFAULT_VALUE

    /**
     * Inflates the layout with no parent and looks up each required child in a fixed order. The
     * first lookup that returns null leaves the run block, so the thrown NullPointerException
     * names that view. Views that are looked up but not kept are checked only for presence.
     */
    @SuppressLint("InflateParams")
    override fun inflateBinding(): AutoCompleteFormBinding {
        val view = layoutInflater.inflate(R.layout.report_form_bottomsheet, null, false)
        // id of the view currently looked up, reported if it is missing
        var missingId = R.id.btn_report
        run {
            // return@run exits only the run block, so execution falls through to the throw below.
            val btnReport = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.category_edit
            val categoryEdit =
                ViewBindings.findChildViewById<AppCompatAutoCompleteTextView>(view, missingId) ?: return@run
            missingId = R.id.category_section
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.category_text
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.close_button
            val closeButton = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.details_edit
            val detailsEdit = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.details_text
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.header_layout
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.header_title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.ivArrow
            val ivArrow = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.separator
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.snackbar_layout
            val snackbarLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, missingId) ?: return@run
            missingId = R.id.terms_layout
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.terms_text
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.termscheckbox
            val termscheckbox = ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@run
            // This is the only normal exit: a return from inflateBinding itself once every lookup
            // has succeeded. The cast throws ClassCastException if the layout root is not a
            // NestedScrollView.
            return AutoCompleteFormBinding(
                view as NestedScrollView,
                btnReport,
                categoryEdit,
                closeButton,
                detailsEdit,
                ivArrow,
                progressBar,
                snackbarLayout,
                termscheckbox)
        }
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onContentReady() {
        // A tap on the close button dismisses the sheet.
        val closeClicks = getBinding().closeButton.clicks()
        val closeObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            dismiss()
        })
        closeClicks.subscribe(closeObserver)
        closeObserver.isDisposed
        // BugCategoryClickListener updates the adapter's selection and the view model's
        // selectedCategory.
        getBinding().categoryEdit.onItemClickListener = BugCategoryClickListener(this)
        // Tapping the field opens the full list without any typing, which works together with the
        // threshold of 0 set in CategoriesObserver.
        val categoryClicks = getBinding().categoryEdit.clicks()
        val categoryObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            getBinding().categoryEdit.showDropDown()
        })
        categoryClicks.subscribe(categoryObserver)
        categoryObserver.isDisposed

        getBinding().detailsEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // nothing to do
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // nothing to do
            }

            override fun afterTextChanged(editable: Editable?) {
                // An emptied field is stored as null rather than as an empty string.
                if (editable == null || editable.isEmpty()) {
                    viewModel.setDetails(null)
                } else {
                    viewModel.setDetails(editable.toString())
                }
            }
        })
        getBinding().ivArrow.setOnClickListener {
            // Reads the lateinit adapter, which throws UninitializedPropertyAccessException if
            // CategoriesObserver has not run yet. With no categories, the details field is hidden
            // instead.
            if (!bugCategoriesAdapter.isEmpty) {
                getBinding().categoryEdit.showDropDown()
            } else {
                getBinding().detailsEdit.beGone()
            }
        }
        // RxBinding's checkedChanges emits the current state as soon as it is subscribed, so
        // formEnabled is set immediately. Errors go to RxJava's global error handler.
        getBinding().termscheckbox.checkedChanges().subscribe(io.reactivex.rxjava3.functions.Consumer<Boolean> { isChecked ->
            viewModel.formEnabled.value = isChecked
            Logger.d("checked terms ${viewModel.formEnabled.value}")
            viewModel.updateFormValidity()
        }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING).isDisposed


        val reportClicks = getBinding().btnReport.clicks()
        val reportObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            getBinding().detailsEdit.let {
                it.hideKeyboard()
                // Loading is posted before sendReport runs, so reportResult shows the pending
                // state first.
                viewModel.reportResult.postLoading()
                // The stored user only decides the log text; sendReport is called whether or not a
                // user is present.
                PrefsStore.getUser().let {
                    Logger.d("sending report, user present: ${it != null}")
                    viewModel.sendReport()
                }
            }
        })
        reportClicks.subscribe(reportObserver)
        reportObserver.isDisposed
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the sheet's view is
     * destroyed.
     */
    override fun setupObservers() {
        viewModel.categories.observe(viewLifecycleOwner, CategoriesObserver(this))
        viewModel.isFormValid.observe(viewLifecycleOwner, ButtonEnabledObserver(this))
        viewModel.reportResult.observe(viewLifecycleOwner, ReportResultObserver(this))
    }

    /**
     * Assigned only by CategoriesObserver, each time a new category list arrives.
     */
    lateinit var bugCategoriesAdapter: InsuranceSpinnerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.also { vm ->

            mutableListOf(
                BugCategory(getString2(R.string.calories), 2),
                BugCategory(getString2(R.string.sleep), 2),
                BugCategory(getString2(R.string.steps), 2),
                BugCategory(getString2(R.string.training), 2),
                BugCategory(getString2(R.string.water), 2),
                BugCategory(getString2(R.string.total_points), 2),
                BugCategory(getString2(R.string.multiple), 2)
            ).also { repList ->
                val rep = PrefsStore.getHealthTrackerType()
                // GOOGLE_FIT drops the entries matching RecoveryTypeFilter, NONE drops those
                // matching ActivityTypeFilter, and any other source keeps them. For example, with
                // NONE and USEC false, the seven entries lose those matching ActivityTypeFilter,
                // TrainingTypeFilter and WaterTypeFilter.
                when (rep) {
                    HealthSource.GOOGLE_FIT -> repList.removeAll(RecoveryTypeFilter)
                    HealthSource.NONE -> repList.removeAll(ActivityTypeFilter)
                    else -> {

                    }
                }
                // Entries matching TrainingTypeFilter are removed for every source.
                repList.removeAll(TrainingTypeFilter)
                if (!EnvironmentSelector.USEC) {
                    repList.removeAll(WaterTypeFilter)
                }
                // Setting the value triggers CategoriesObserver, which builds the drop-down
                // adapter.
                vm.categories.value = repList
            }
        }
    }

    // enables or disables the form inputs; the progress bar shows while disabled
    fun setFormEnabled(enabled: Boolean) {
        getBinding().categoryEdit.isEnabled = enabled
        getBinding().ivArrow.isEnabled = enabled
        getBinding().detailsEdit.isEnabled = enabled
        getBinding().btnReport.isEnabled = enabled
        getBinding().closeButton.isEnabled = enabled
        // Turning off isCancelable while disabled blocks back-press and outside-tap dismissal
        // during the report, matching the disabled close button.
        isCancelable = enabled
        if (enabled) {
            getBinding().progressBar.beGone()
        } else {
            getBinding().progressBar.beVisible()
        }
    }

    /**
     * Gives the observer and listener classes in this package access to the binding.
     */
    fun getBinding():AutoCompleteFormBinding{
        return binding
    }
    companion object {
        const val DEFAULT_VALUE=0
    }
}
