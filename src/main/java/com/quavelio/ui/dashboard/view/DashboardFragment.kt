/*
 * Builds the dashboard screen: a two-column staggered grid of KPI cards, a paged carousel of
 * scratch and quiz items with arrow buttons, and several Compose sections. onViewCreated
 * subscribes callback objects, each built around this fragment, to LiveData from the
 * activity-scoped MainViewModel and HealthViewModel. Those callbacks reach back through the public
 * members and the companion to update the grid and carousel. Boosters from the navigation
 * arguments are saved in onCreate and stamped onto matching KPI cards each time the list is
 * applied, until onAllBoostersFinished writes them into the view model and clears them.
 * setupRecyclerView must run before a list is applied, because applyBoostersToKpiList returns
 * early while the grid has no KpiCardAdapter.
 */
package com.quavelio.ui.dashboard.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.forEach
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgument
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.base.BaseBottomNavFragment
import app.beacon.BeaconSyncManager as BeaconHelper
import app.chat2.CarouselAdapter
import app.chat2.ScratchIndicatorDecoration
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.api.SubmitQuizBody
import com.quavelio.data.models.dto.BoosterDto
import com.quavelio.data.models.dto.KpiDto
import com.quavelio.data.models.dto.QuizDto
import app.dashboard.callbacks.TrackingToggleContent as ActionTrackingContent
import app.dashboard.callbacks.SyncStatusContent as ActivitiesContent
import app.dashboard.callbacks.AnnouncementObserver
import app.dashboard.callbacks.DashboardActionObserver as BoosterActivationObserver
import app.dashboard.callbacks.DashboardContent as BottlesSavedContent
import app.dashboard.callbacks.ChallengeStateObserver
import app.dashboard.callbacks.DashboardActionObserver
import com.quavelio.ui.dashboard.view.DashboardFragmentArgs
import app.dashboard.callbacks.BottleConnectionContent as DashboardHeaderContent
import app.dashboard.callbacks.DashboardStateObserver
import app.dashboard.callbacks.RunningToggleContent as EcoJourneyTrackContent
import app.dashboard.callbacks.KpiListObserver
import app.dashboard.callbacks.PagerNavigationListener as LeftArrowClickHandler
import app.dashboard.callbacks.NextPageObserver
import app.dashboard.callbacks.PageChangeListener
import app.dashboard.callbacks.DashboardContentLambda as PointsSectionTitleContent
import app.dashboard.callbacks.PullRefreshListener
import app.dashboard.callbacks.QuizObserver
import app.dashboard.callbacks.ReportFormSpan
import app.dashboard.callbacks.NextPageObserver as RightArrowClickHandler
import app.dashboard.callbacks.ScrollToActiveEventHandler
import app.dashboard.callbacks.SubtitleObserver
import app.dashboard.callbacks.SyncCheckHandler
import app.dashboard.callbacks.PullRefreshCallback
import app.dashboard.callbacks.SyncEnabledObserver
import app.dashboard.callbacks.SyncStateObserver
import com.quavelio.databinding.DashboardFragmentBinding
import app.domain.GameType
import app.domain.GoalPeriod
import app.domain.GroupKind
import app.domain.KpiType
import app.chatui.UltimateGoalDialog
import app.chat.HealthViewModel
import app.bottle2.AnalyticsLogger
import app.bottle2.DialogHelper
import app.bottle2.PrefsStore
import app.kpi.KpiCardAdapter
import app.kpi.StaggeredElevationDecoration
import app.logging.Logger
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.logging.logUserInteraction
import app.main.MainViewModel
import app.dto.DashboardItem
import app.dto.ScratchAndPlayDto
import org.kodein.di.instance
import quiz.QuizBottomSheet
import app.rx.ClickObserver
import app.ui.sheets.PointsRewardBottomSheet
import app.resource.getColor as getColorCompat
import app.util.ViewUtils
import app.di.viewBinding
import app.dashboard.callbacks.*

class DashboardFragment :
    BaseBottomNavFragment(R.layout.dashboard_fragment),
    DialogInterface.OnDismissListener,
    KpiCardAdapter.KpiCardListener,
    CarouselAdapter.CarouselListener,
    QuizBottomSheet.QuizListener {

    // Resolved through Kodein; onResume reads its syncInProgress flag to hold back a metrics sync.
    val beaconHelper by instance<BeaconHelper>()

    val binding by viewBinding(DashboardFragmentBinding::bind)

    // Scoped to the activity, so its state outlives this fragment's view; most of the LiveData
    // observed below comes from it.
    val vm by activityViewModels<MainViewModel>()

    // ownerProducer makes this instance activity-scoped as well, even though it is declared with
    // viewModels.
    val kpiViewModel by viewModels<HealthViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { DashboardViewModelFactory(this, null) }
    )

    // Last list passed to applyBoostersToKpiList, already copied with frequency set to Today;
    // reused when that method gets null, and cleared in onDestroy.
    var kpiList: List<KpiDto>? = null

    // Compared with GroupKind.Booster.value in onActivateBooster to decide whether an in-progress
    // sync blocks activation.
    var activeBoosterType: Int? = null

    // Holds the abort-challenge dialog so onDestroy can dismiss it.
    var dialog: AlertDialog? = null

    // While false, applyBoostersToKpiList appends one extra activities-type card after the KPIs.
    var showActivitiesItem = false

    // Set by parseArgs from the "openOnNotification" argument; when true, pull-to-refresh is
    // disabled in onViewCreated.
    private var openOnNotification: Boolean = false

    // Boosters passed in the navigation arguments, applied once the KPI list is shown
    private var pendingBoosters: List<BoosterDto>? = null

    // Kept so onQuizClosed can dismiss the sheet and drop the reference.
    var quizBottomSheet: QuizBottomSheet? = null

    // Its items list is read and changed by updateArrows, onScratched and handleStateUpdate.
    val carouselAdapter = CarouselAdapter()

    // A single instance, so removeItemDecoration in updateArrows removes the same object that was
    // added.
    private val itemDecoration = ScratchIndicatorDecoration(
        getColorCompat(R.color.selected_dashboard_item),
        getColorCompat(R.color.unselected_dashboard_item)
    )

    // Carousel item to scroll to: a GameType value, or null
    var pendingScrollTarget: String? = null

    // Read once when the fragment is constructed; -1 when the key is absent.
    val specialEvent: Int = PreferenceManager.getDefaultSharedPreferences(
        HealthApplication.instance()
    ).getInt("SpecialEvent", -1)

    // Supplies showWelcomePoints, which onViewCreated checks to show the points reward sheet.
    private val navArgs: DashboardFragmentArgs by navArgs()

    // Registered as a field initializer, which runs before the fragment is created, as
    // registerForActivityResult requires.
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val allGranted = permissions.all { it.value }
            // A toast appears if any requested permission is refused; an empty result map counts
            // as all granted, so no toast is shown.
            if (!allGranted) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.location_permission_denied_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs here, before onViewCreated reads openOnNotification and before any boosters can be
        // applied.
        parseArgs()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If an earlier notification registration attempt left a failure flag, the attempt is
        // logged and the FCM token fetch is retried.
        if (PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance())
                .getBoolean("notification_registration_failed", false)
        ) {
            logApiCall(
                lifecycleScope,
                "Notifications auto registration has failed before. Retrying Now",
                AnalyticsFeature.Notification
            )
            vm.fetchFcmToken(true)
        }
        vm.isBleReady(true)
        AnalyticsLogger.logEvent("viewed dashboard")
        logUserInteraction("Dashboard screen appeared")
        makeDashboardSyncClickable()

        // The flag under "isSecondViewVisible" defaults to false when it has never been stored.
        val pref = requireContext().getSharedPreferences("obreNiaPref", Context.MODE_PRIVATE)
        kpiViewModel.setFlag(pref.getBoolean("isSecondViewVisible", false))

        // Shows the shimmer placeholder with items 3 to 5 hidden; setupRecyclerView hides it again
        // once the real adapter is attached.
        binding.todayView.apply {
            ViewUtils.show(root)
            shimmerView.apply {
                ViewUtils.gone(item3)
                ViewUtils.gone(item4)
                ViewUtils.gone(item5)
                ViewUtils.show(root)
            }
        }
        binding.todayView.rvTodayDashboard.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        if (openOnNotification) {
            binding.swipeRefresh.isEnabled = false
        }

        // Each Compose section builds its content from a wrapper that is given this fragment.
        binding.pointsSectionTitle.setContent {
            PointsSectionTitleContent(this)()
        }
        binding.bottlesSaved.setContent {
            BottlesSavedContent(this)
        }
        binding.dashboardHeader.setContent {
            DashboardHeaderContent(this)
        }
        binding.activities.setContent {
            ActivitiesContent(this)()
        }
        binding.ecoJourneyTrack.setContent {
            EcoJourneyTrackContent(this)()
        }
        binding.actionTracking.setContent {
            ActionTrackingContent(this)()
        }

        // Click streams from both arrows feed ClickObserver instances, which are started only
        // after subscribing.
        val leftArrowObserver = ClickObserver(LeftArrowClickHandler(this))
        ViewUtils.clicks(binding.ivLeftArrow).subscribe(leftArrowObserver)
        leftArrowObserver.start()

        val rightArrowObserver = ClickObserver(RightArrowClickHandler(this))
        ViewUtils.clicks(binding.ivRightArrow).subscribe(rightArrowObserver)
        rightArrowObserver.start()

        // The listener is set before the adapter is attached, so carousel items can report to this
        // fragment from their first bind.
        carouselAdapter.listener = this
        binding.vpCarousel.apply {
            adapter = carouselAdapter
            viewPager2.registerOnPageChangeCallback(
                PageChangeListener(this@DashboardFragment)
            )
        }

        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on the next onViewCreated.
        kpiViewModel.kpis.observe(viewLifecycleOwner, KpiListObserver(this))

        vm.subtitle.observe(viewLifecycleOwner, SubtitleObserver(this))

        vm.syncEnabled.observe(viewLifecycleOwner, SyncEnabledObserver(this))

        vm.syncResult.observe(viewLifecycleOwner, SyncStateObserver(this))

        vm.activateResult.observe(viewLifecycleOwner, DashboardActionObserver(this))

        vm.profileResult.observe(viewLifecycleOwner, SyncCheckHandler(this))

        vm.scratchState.observe(viewLifecycleOwner, DashboardStateObserver(this))

        vm.clearEvent.observe(viewLifecycleOwner, ChallengeStateObserver(this))

        vm.actionEvent.observe(viewLifecycleOwner, ScrollToActiveEventHandler(this))

        vm.quizState.observe(viewLifecycleOwner, QuizObserver(this))

        vm.syncCheck.observe(viewLifecycleOwner, SyncCheckHandler(this))

        vm.redeemResult.observe(viewLifecycleOwner, AnnouncementObserver(this))

        vm.boosterActivation.observe(viewLifecycleOwner, BoosterActivationObserver(this))

        vm.offsetState.observe(viewLifecycleOwner, CarbonOffsetClaimHandler(this))

        binding.swipeRefresh.setOnChangeStateListener(PullRefreshListener(this))
        // Progress messages go to a callback built around this fragment, paired with the
        // swipe-refresh listener above.
        vm.progressMessage.observe(viewLifecycleOwner, PullRefreshCallback(this))

        // onDismiss later changes this argument's default to false.
        if (navArgs.showWelcomePoints) {
            PointsRewardBottomSheet().show(childFragmentManager, "points_reward")
        }
    }

    // Must run before applyBoostersToKpiList has any effect, since that method returns while the
    // adapter is not a KpiCardAdapter.
    fun setupRecyclerView() {
        ViewUtils.gone(binding.todayView.shimmerView.root)
        binding.todayView.rvTodayDashboard.apply {
            adapter = KpiCardAdapter(this@DashboardFragment, isDetail = false)
            addItemDecoration(StaggeredElevationDecoration())
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCarousel()
        // When skipNextRefresh is set, both flags are cleared and no sync runs. Otherwise a sync
        // starts only if onRefresh is set and the beacon helper is idle. onRefresh is cleared only
        // after a sync starts, so a refresh requested during a beacon sync stays pending for the
        // next resume.
        if (!vm.skipNextRefresh) {
            if (vm.onRefresh && !beaconHelper.syncInProgress) {
                vm.syncMetrics(true)
                vm.onRefresh = false
            }
        } else {
            vm.skipNextRefresh = false
            vm.onRefresh = false
        }
    }

    override fun onStart() {
        // Touches the shared view model so it is created
        kpiViewModel
        super.onStart()
    }

    override fun onStop() {
        kpiViewModel
        super.onStop()
    }

    override fun onDestroyView() {
        kpiViewModel
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    // The span covers the last clickableText.length characters of the formatted string. For
    // example, a 40-character text with a 12-character link gives a span from 28 to 40, so it
    // lines up with the link only when the format places it at the end.
    private fun makeDashboardSyncClickable() {
        val clickableText = getString(R.string.quick_report)
        val text = getString(R.string.report_a_dashboard_inconsistency, clickableText)

        val spannableString = SpannableString(text)

        val clickableSpan = ReportFormSpan(this)

        val startIndex = text.length - clickableText.length
        val endIndex = text.length

        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.dashboardSync.tvReport.text = spannableString
        // LinkMovementMethod is what lets taps on the span reach ReportFormSpan.
        binding.dashboardSync.tvReport.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun parseArgs() {
        val args = arguments
        // Without arguments, or without the key, openOnNotification stays false.
        openOnNotification = args?.getBoolean("openOnNotification") ?: false

        val args2 = arguments
        val safeArgs: DashboardFragmentArgs? = args2?.let { DashboardFragmentArgs.fromBundle(it) }
        // Store boosters from the navigation arguments
        safeArgs?.boosters?.let {
            // The boosters are copied into a list and kept until onAllBoostersFinished or
            // onDestroy clears them.
            pendingBoosters = it.toList()
        }
    }

    // A non-null list is copied card by card with frequency set to Today and remembered in
    // kpiList; null reuses the remembered list. For example, 3 KPIs with showActivitiesItem false
    // submit 4 items. Each card whose kpiInstanceId equals a pending booster's kpiId gets that
    // booster's multiplier and expiry, is marked to animate, and has its index queued in
    // pendingIndexes.
    fun applyBoostersToKpiList(list: List<KpiDto>?) {
        val kpiListCurrent: List<KpiDto>
        if (list != null) {
            kpiListCurrent = list.map { it.copy().apply { frequency = GoalPeriod.Today } }
            kpiList = kpiListCurrent
        } else {
            kpiListCurrent = kpiList!!
        }

        val items = kpiListCurrent.toMutableList()
        if (!showActivitiesItem) {
            items.add(KpiDto(type = KpiType.activities))
        }

        // Returns before submitting anything when setupRecyclerView has not attached the KPI
        // adapter yet.
        val adapter = binding.todayView.rvTodayDashboard.adapter as? KpiCardAdapter ?: return
        adapter.submitKpis(items)

        val boosters = pendingBoosters
        if (boosters != null) {
            val message = getString(R.string.booster_activated_announcement)
            // The announcement is made whenever boosters are pending, before matching cards are
            // searched for.
            binding.root.announceForAccessibility(message)

            adapter.kpis.forEachIndexed { index, kpi ->
                boosters.forEach { booster ->
                    if (kpi.kpiInstanceId == booster.kpiId) {
                        kpi.multiplier = booster.multiplier
                        kpi.expirationDate = booster.expirationDate
                        kpi.shouldAnimate = true

                        adapter.pendingIndexes.add(index)
                    }
                }
            }

            // A full refresh is used because the matched cards were changed in place, after
            // submitKpis.
            adapter.notifyDataSetChanged()
            adapter.animateNextKpi(null)
        }
    }

    // Refreshes page indicators and arrow visibility in the carousel.
    fun refreshCarousel() {
        updateArrows(binding.vpCarousel.currentItem)
    }

    // With 3 items, position 0 disables the left arrow and position 2 disables the right arrow.
    // With 0 or 1 items, both arrows are hidden and the indicator decoration is removed.
    fun updateArrows(currentItem: Int) {
        val total = carouselAdapter.items.size

        if (total > 1) {
            binding.ivLeftArrow.isEnabled = currentItem > 0
            binding.ivRightArrow.isEnabled = currentItem < total - 1

            ViewUtils.show(binding.ivLeftArrow)
            ViewUtils.show(binding.ivRightArrow)

            // A pending scroll target is consumed only when there are at least two items;
            // otherwise it stays set for a later call.
            when (pendingScrollTarget) {
                GameType.QUIZ.value -> {
                    val quizIndex = carouselAdapter.indexOfQuizItem()
                    binding.vpCarousel.setCurrentItem(quizIndex, true)
                    binding.scroll.scrollTo(binding.vpCarousel.y.toInt())
                    pendingScrollTarget = null
                }
                GameType.SCRATCH.value -> {
                    val scratchIndex = carouselAdapter.indexOfScratchItem()
                    binding.vpCarousel.setCurrentItem(scratchIndex, true)
                    binding.scroll.scrollTo(binding.vpCarousel.y.toInt())
                    pendingScrollTarget = null
                }
            }

            // The decoration count is checked on the inner ViewPager2, so the indicator is added
            // only once however often this runs.
            if (binding.vpCarousel.viewPager2.itemDecorationCount == 0) {
                binding.vpCarousel.addItemDecoration(itemDecoration)
            }
        } else {
            binding.vpCarousel.removeItemDecoration(itemDecoration)
            ViewUtils.gone(binding.ivLeftArrow)
            ViewUtils.gone(binding.ivRightArrow)
        }
    }

    // Shows, updates or removes the scratch card in the carousel
    fun onScratched(item: ScratchAndPlayDto) {
        // A consumed card goes through onSyncComplete, which removes all scratch cards. An
        // unconsumed card replaces the existing scratch item, or is appended if none exists. The
        // arrows are refreshed in every case.
        if (item.consumed) {
            onSyncComplete()
        } else {
            val hasExisting = carouselAdapter.items.any { it is DashboardItem.ScratchAndPlay }
            if (hasExisting) {
                handleStateUpdate(item)
            } else {
                carouselAdapter.addItem(DashboardItem.ScratchAndPlay(item))
            }
        }

        refreshCarousel()
    }

    fun handleStateUpdate(item: ScratchAndPlayDto) {
        val existingList = carouselAdapter.items
        val newScratchItem = DashboardItem.ScratchAndPlay(item)

        val index = existingList.indexOfFirst { it is DashboardItem.ScratchAndPlay }

        if (index != -1) {
            // The adapter's own items list is changed in place, so only that position is re-bound.
            // When there is no scratch item, nothing happens.
            existingList[index] = newScratchItem
            carouselAdapter.notifyItemChanged(index)
        }
    }

    override fun onActivateBooster(id: String) {
        // Activation is refused with a dialog only while a sync runs and the active type is the
        // booster group kind.
        if (vm.syncInProgress && activeBoosterType == GroupKind.Booster.value) {
            showCouldntActivateDialog()
            return
        }
        vm.activateBooster(id)
    }

    fun showCouldntActivateDialog() {
        DialogHelper.showGenericMessageDialog(
            requireContext(),
            getString(R.string.couldnt_activate),
            getString(R.string.sync_in_progress),
            getString(R.string.ok),
            true
        ).show()
    }

    override fun onActivitiesClicked() {
        // Goes to the activities destination through its bottom-navigation menu item, so the tab
        // selection follows NavigationUI.
        val item = toolbar.menu.findItem(R.id.activitiesFragment)
        NavigationUI.onNavDestinationSelected(item, findNavController())
    }

    override fun onCardClicked() {
        val dialog = UltimateGoalDialog()
        dialog.show(childFragmentManager, "ultimate_goal_dialog")
    }

    override fun onAbortChallenge(id: String) {
        // vm.abortChallenge runs only from the positive button; cancel just closes the dialog.
        dialog = DialogHelper.showGenericMessageDialog(
            requireContext(),
            getString(R.string.abort_challenge_title),
            getString(R.string.abort_challenge_message),
            getString(R.string.abort),
            true,
            { vm.abortChallenge(id) },
            negativeText = getString(R.string.cancel),
            positiveTextColor = getColorCompat(R.color.dialog_button_color_error),
            showNegativeButton = true
        )
        dialog?.show()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Sets the default of showWelcomePoints to false on the dashboard destination, so later
        // visits that do not pass the argument no longer show the points sheet.
        val dashboardGraph =
            navigator.navController.graph.findNode(R.id.dashboardNavigation, true) as NavGraph
        dashboardGraph.findNode(R.id.dashboardFragment, true)?.addArgument(
            "showWelcomePoints",
            NavArgument
                .Builder()
                .setDefaultValue(false)
                .build()
        )
    }

    // Dismisses any open dialog and drops cached KPI and booster state before the fragment goes
    // away.
    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        pendingBoosters = null
        kpiList = null
        activeBoosterType = null
        super.onDestroy()
    }

    override fun onQuizSelected(quiz: QuizDto) {
        // The quiz is passed as a parcelable under "quiz", and this fragment becomes the sheet's
        // listener.
        quizBottomSheet = QuizBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("quiz", quiz)
            }
            quizListener = this@DashboardFragment
        }
        quizBottomSheet?.show(childFragmentManager, "quiz_bottom_sheet")
    }

    override fun onQuizClosed() {
        // Removes the quiz cards from the carousel, then recomputes the arrows for the shorter
        // list.
        carouselAdapter.removeQuizItems()
        refreshCarousel()
        quizBottomSheet?.dismiss()
        quizBottomSheet = null
    }

    override fun onPlayQuiz() {
        // While a quiz is played, paging is locked and the scroll view targets the carousel;
        // onPlayFinished undoes both, and onSyncComplete also calls it.
        binding.vpCarousel.isScrollingEnabled = false
        binding.scroll.setSpecificChild(binding.vpCarousel)
    }

    override fun onPlayFinished() {
        binding.vpCarousel.isScrollingEnabled = true
        binding.scroll.targetChild = null
    }

    override fun onBoosterStart(type: Int) {
        Logger.debug("BoosterAnimation onBoosterAnimating $type")
        // post defers the animation until the grid has processed its pending updates.
        binding.todayView.rvTodayDashboard.post {
            (binding.todayView.rvTodayDashboard.adapter as? KpiCardAdapter)?.animateBooster(type)
        }
    }

    override fun onQuizSubmitted(answers: SubmitQuizBody) {
        vm.supportEasy(answers)
    }

    override fun onRefreshRequested() {
        // Turns off the sync button and every bottom-navigation item; onAllBoostersFinished turns
        // them back on.
        setMenuEnabled(false)
    }

    private fun setMenuEnabled(enabled: Boolean) {
        vm.setSyncButtonEnabled(enabled)
        toolbar.menu.forEach {
            it.isEnabled = enabled
        }
    }

    override fun onAllBoostersFinished() {
        setMenuEnabled(true)
        Toast.makeText(
            requireContext(),
            getString(R.string.booster_activated),
            Toast.LENGTH_LONG
        ).show()

        // Apply booster values to KPI list
        val boosters = pendingBoosters
        // The pending boosters are written into the current KPI objects with both animation flags
        // off. The same DTO is then assigned back so observers of mutableKpis receive it again.
        kpiViewModel.kpis.value?.let { dto ->
            dto.kpis.forEach { kpi ->
                boosters?.forEach { booster ->
                    if (kpi.kpiInstanceId == booster.kpiId) {
                        kpi.multiplier = booster.multiplier
                        kpi.expirationDate = booster.expirationDate
                        kpi.shouldAnimate = false
                        kpi.animateBooster = false
                    }
                }
            }
            kpiViewModel.mutableKpis.value = dto
        }

        // Once cleared, later calls to applyBoostersToKpiList submit the list without stamping
        // boosters.
        pendingBoosters = null
    }

    fun onSyncComplete() {
        // Removes every scratch card, stores the never-show preference, and unlocks carousel
        // paging.
        carouselAdapter.removeScratchCards()
        refreshCarousel()
        PrefsStore.setNeverShowTruSleep(true)
        onPlayFinished()
    }

    // Names the dashboard callbacks use

    val dashboardViewModel: MainViewModel get() = vm

    val binding2: DashboardFragmentBinding get() = binding

    /** True until the first automatic sync check has run for this fragment. */
    var isInitialized = true

    // True only between view creation and onDestroyView.
    val isViewReady: Boolean get() = view != null

    var boosters: List<BoosterDto>?
        get() = pendingBoosters
        set(value) {
            pendingBoosters = value
        }

    // Wraps the already-injected beacon helper in a second lazy delegate.
    val configDelegate: Lazy<BeaconHelper> = lazy { beaconHelper }

    /** The bottom navigation; its menu holds the tab destinations. */
    val toolbar get() = bottomNavigationView

    // Throws if this fragment has no parent or the parent is not a NavHostFragment.
    val navHostFragment: NavHostFragment get() = requireParentFragment() as NavHostFragment

    // Passes straight to applyBoostersToKpiList, including its null handling.
    fun updateKpiList(list: List<KpiDto>?) = applyBoostersToKpiList(list)

    companion object {
        fun setupRecyclerView(fragment: DashboardFragment) = fragment.setupRecyclerView()

        fun refreshCarousel(fragment: DashboardFragment) = fragment.refreshCarousel()

        // Calls onScratched, not the instance handleStateUpdate, so a consumed item removes the
        // scratch cards instead of replacing them.
        fun handleStateUpdate(fragment: DashboardFragment, item: ScratchAndPlayDto) = fragment.onScratched(item)
    }
}
