/*
 * Shows one event's details in a bottom sheet and lets the user register for it. inflateBinding
 * builds the view binding, and setupViews reads the EVENT_ID argument and either starts the fetch
 * or posts an error. setupObservers hands the view model's results to EventStateObserver and
 * LoadingStateObserver, which switch views through the companion helpers and setLoading. Those
 * helpers use requireBinding, which force-unwraps the binding, so they may only run while the
 * binding is set. Loading, no-event and registered states are separate views whose visibility
 * these methods flip, so the order of their calls decides what ends up shown.
 */
package eventdetails

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.bottle2.DialogActionClickListener
import app.bottle2.GenericClickListener
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.databinding.EventBottomsheetBinding as ShimmerScreenBinding
import app.util.postLoading
import app.util.postResult
import com.quavelio.R
import com.quavelio.data.network.adapters.NetworkResponse
import com.quavelio.ui.components.ActivityIndicatorButton
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch

class EventBottomSheet : BaseBottomSheetDialogFragment<ViewBinding>() {

    companion object {
        const val ZERO = 0

        /**
         * Casts the base binding to the generated layout binding. It throws NullPointerException
         * when binding is null and ClassCastException if it holds another type; inflateBinding
         * only ever returns this type.
         */
        @JvmStatic
        fun requireBinding(fragment: EventBottomSheet): ShimmerScreenBinding =
            fragment.binding!! as ShimmerScreenBinding

        /**
         * Ends loading first, then picks between the detail views and headerContainer. For noEvent
         * = true, setLoading(false) makes actionButton and footerText visible and the lines below
         * hide them again, so calling setLoading afterwards would bring them back.
         * contentContainer is left untouched.
         */
        @JvmStatic
        fun applyEventVisibility(
            fragment: EventBottomSheet,
            noEvent: Boolean
        ) {
            fragment.setLoading(false)

            requireBinding(fragment).also {
                it.actionButton.visibility = if (!noEvent) View.VISIBLE else View.GONE
                it.scrollView.visibility = if (!noEvent) View.VISIBLE else View.GONE
                it.footerText.visibility = if (!noEvent) View.VISIBLE else View.GONE
                it.headerContainer.visibility = if (noEvent) View.VISIBLE else View.GONE

            }
        }
    }

    /**
     * Created lazily on first access and scoped to this fragment through the given factory.
     */
    val viewModel: EventViewModel by viewModels {
        EventViewModelFactory(this, null)
    }

    override val themeResId =
        R.style.BottomSheetDialogTheme_Primary

    /**
     * Inflating with a null root and attachToRoot false returns the detached root view, with no
     * parent layout params applied.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.event_bottomsheet, null, false)

        // Id of the first required child view that could not be found
        val missingId = run {
            // Each lookup leaves run with that view's id when the view is absent. When all of them
            // are found, the plain return further down exits inflateBinding itself with the
            // binding, so code after run only runs on failure.
            val backButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.btClose)
                ?: return@run R.id.btClose
            val actionButton = ViewBindings.findChildViewById<ActivityIndicatorButton>(view, R.id.btnRegister)
                ?: return@run R.id.btnRegister
            // Some lookups keep no result: they only check that the view exists and are not passed
            // to the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clImage)
                ?: return@run R.id.clImage
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clInfo)
                ?: return@run R.id.clInfo
            val headerContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.clNoEvent)
                ?: return@run R.id.clNoEvent
            val contentContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.clRegisteredEvent)
                ?: return@run R.id.clRegisteredEvent
            ViewBindings.findChildViewById<Guideline>(view, R.id.columnOneMax)
                ?: return@run R.id.columnOneMax
            val shimmerGroup = ViewBindings.findChildViewById<Group>(view, R.id.contentGroup)
                ?: return@run R.id.contentGroup
            val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.cvEventImage)
                ?: return@run R.id.cvEventImage
            val coverImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivEvent)
                ?: return@run R.id.ivEvent
            ViewBindings.findChildViewById<ImageView>(view, R.id.ivNoEvent)
                ?: return@run R.id.ivNoEvent
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.llDate)
                ?: return@run R.id.llDate
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.llTime)
                ?: return@run R.id.llTime
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view)
                ?: return@run R.id.scroll_view
            val firstShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerContent)
                ?: return@run R.id.shimmerContent
            val secondShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerEventImage)
                ?: return@run R.id.shimmerEventImage
            val thirdShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerEventTitle)
                ?: return@run R.id.shimmerEventTitle
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbarLayout)
                ?: return@run R.id.toolbarLayout
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDate)
                ?: return@run R.id.tvDate
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDateTitle)
                ?: return@run R.id.tvDateTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.tvEventDescLabel)
                ?: return@run R.id.tvEventDescLabel
            val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvEventDescription)
                ?: return@run R.id.tvEventDescription
            val detailText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvEventInfoDescription)
                ?: return@run R.id.tvEventInfoDescription
            ViewBindings.findChildViewById<TextView>(view, R.id.tvEventInfoLabel)
                ?: return@run R.id.tvEventInfoLabel
            val footerText = ViewBindings.findChildViewById<TextView>(view, R.id.tvEventTitle)
                ?: return@run R.id.tvEventTitle
            val timeText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTime)
                ?: return@run R.id.tvTime
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTimeTitle)
                ?: return@run R.id.tvTimeTitle

            // The arguments are positional, so they must follow the generated constructor's
            // parameter order. Swapping two views of the same type, such as the three shimmers or
            // the AppCompatTextViews, would compile but bind the wrong views. The root cast throws
            // if the layout root is not a ConstraintLayout.
            return ShimmerScreenBinding(
                view as ConstraintLayout,
                backButton,
                actionButton,
                headerContainer,
                contentContainer,
                shimmerGroup,
                cardView,
                coverImage,
                scrollView,
                firstShimmer,
                secondShimmer,
                thirdShimmer,
                titleText,
                subtitleText,
                detailText,
                footerText,
                timeText
            )
        }

        // Reached only when a required view was missing; getResourceName gives the id in
        // package:type/entry form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * An empty EVENT_ID is handled like a missing one. The id is stored and Loading is posted
     * before the coroutine starts, so observers see Loading before any result.
     */
    override fun setupViews() {

        val eventId = arguments?.getString("EVENT_ID")

        val eventDetailsData =
            viewModel.eventDetailsLiveData

        if (!eventId.isNullOrEmpty()) {
            viewModel.eventId = eventId
            eventDetailsData.postLoading()
            // Runs in viewModelScope, so the fetch is tied to the view model rather than to this
            // view and reaches the UI only through its LiveData.
            viewModel.viewModelScope.launch {
                viewModel.getEventDetailsCoroutine(eventId)
            }
        } else {
            // No request is made here; the error result is posted straight away.
            eventDetailsData.postResult(NetworkResponse.ErrorResponse.MaintenanceError)
        }

    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they get updates only while the view is
     * at least started and are removed when the view is destroyed.
     */
    override fun setupObservers() {
        viewModel.eventDetails.observe(
            viewLifecycleOwner,
            EventStateObserver(this)
        )

        viewModel.registerUser.observe(
            viewLifecycleOwner,
            LoadingStateObserver(this)
        )


    }

    /**
     * Both the close button and the register button get a listener built from this fragment and
     * the same code 2.
     */
    override fun onContentReady() {

        requireBinding(this).apply {
            backButton.setOnClickListener(DialogActionClickListener(this@EventBottomSheet, 2))

            actionButton.setOnActivityIndicatorClickListener(
                GenericClickListener(this@EventBottomSheet, 2)
            )
        }

    }

    /**
     * Each shimmer is paired with a content view that is shown when the shimmer is hidden:
     * thirdShimmer with footerText, secondShimmer with cardView, and firstShimmer with
     * shimmerGroup. actionButton is hidden while loading. For example, setLoading(true) shows the
     * three shimmers and hides the other four views. The animations start and stop together with
     * visibility, so a hidden shimmer is not left running.
     */
    fun setLoading(isLoading: Boolean) {
        requireBinding(this).also {

            it.thirdShimmer.isVisible = isLoading
            it.footerText.isVisible = !isLoading
            it.secondShimmer.isVisible = isLoading
            it.cardView.isVisible = !isLoading
            it.firstShimmer.isVisible = isLoading
            it.shimmerGroup.isVisible = !isLoading
            it.actionButton.isVisible = !isLoading

            if (isLoading) {
                it.thirdShimmer.startShimmer()
                it.secondShimmer.startShimmer()
                it.firstShimmer.startShimmer()

            } else {
                it.thirdShimmer.stopShimmer()
                it.secondShimmer.stopShimmer()
                it.firstShimmer.stopShimmer()
            }
        }
    }
}
