/*
 * Shows a titled list of entertainer filters in a bottom sheet and reports the name the user taps.
 * Factory.create stores the title and filters in the arguments bundle, and setupViews reads them
 * back, fills the RecyclerView through FilterAdapter and wires the tap handler. A tap calls the
 * constructor callback first and then dismisses the sheet. The callback lives only in the
 * instance, so an instance the system re-creates gets the no-op constructor instead.
 */
package entertainer.ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.entertainer.ui.FilterAdapter
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.FilterBinding
import com.quavelio.R
import com.quavelio.data.models.dto.EntertainerFilterDto
import com.jakewharton.rxbinding4.view.clicks
import androidx.viewbinding.ViewBindings

class EntertainerFilterBottomSheet(
    private val onFilterSelected: (String) -> Unit
) : BaseBottomSheetDialogFragment<FilterBinding>() {

    // Used by the system when re-creating the sheet; a selection then only closes it.
    constructor() : this({})

    /**
     * Holds the list read from arguments in setupViews; it stays empty until then, or if no list
     * was passed.
     */
    private var filters: List<EntertainerFilterDto> = emptyList()
    override val themeResId = R.style.BottomSheetDialogTheme_Primary
    private var screenTitle: String = ""

    /**
     * Inflates the layout without a parent and looks up each required view by ID. The header is
     * only checked for presence and is not kept in the binding. If every view is found it returns
     * the binding; otherwise it throws, naming the resource of the view that was missing.
     */
    override fun inflateBinding(): FilterBinding {
        val view = layoutInflater.inflate(R.layout.entertainer_filter_bottom_sheet, null, false)
        // Required views are checked in turn; the first one missing is reported.
        var missingId = R.id.close_button
        val closeButton = ViewBindings.findChildViewById(view, R.id.close_button) as AppCompatImageView?
        if (closeButton != null) {
            missingId = R.id.filters
            val filters = ViewBindings.findChildViewById(view, R.id.filters) as RecyclerView?
            if (filters != null) {
                missingId = R.id.header
                if (ViewBindings.findChildViewById(view, R.id.header) as LinearLayout? != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                    if (title != null) {
                        return FilterBinding(
                            root = root,
                            closeButton = closeButton,
                            filters = filters,
                            title = title
                        )
                    }
                    missingId = R.id.title
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Uses the root's measured height, which is 0 until the sheet has been laid out.
     */
    override fun getSheetHeight(): Int = binding.root.height

    override fun onContentReady() {
        binding.closeButton.clicks().subscribe { dismissSheet() }.isDisposed
    }

    override fun setupViews() {
        // These keys must match the ones written in Factory.create; with no arguments the sheet
        // shows an empty list and an empty title.
        filters = arguments?.getParcelableArrayList<EntertainerFilterDto>("filtersList") ?: arrayListOf()
        screenTitle = arguments?.getString("screenTitle") ?: ""
        binding.title.text = screenTitle

        // The callback runs before dismissSheet, so the caller receives the name while the sheet
        // is still attached.
        val adapter = FilterAdapter { selectedName ->
            onFilterSelected(selectedName)
            dismissSheet()
        }
        binding.filters.layoutManager = LinearLayoutManager(requireContext())
        binding.filters.adapter = adapter
        adapter.filters = filters
        adapter.notifyItemRangeChanged(0, filters.size)
    }

    /**
     * Creates the sheet through the constructor that takes the callback and puts the title and
     * filters into arguments, so those two values survive re-creation.
     */
    object Factory {
        fun create(
            screenTitle: String,
            filters: List<EntertainerFilterDto>,
            onFilterSelected: (String) -> Unit
        ) = EntertainerFilterBottomSheet(onFilterSelected).apply {
            arguments = Bundle().apply {
                putString("screenTitle", screenTitle)
                // The filters are copied into an ArrayList because putParcelableArrayList accepts
                // only that type.
                putParcelableArrayList("filtersList", ArrayList(filters))
            }
        }
    }
}
