/*
 * Drives a rewards marketplace screen: a row of marketplace tabs, a list of rewards with a
 * horizontal snapping packages strip, and, on the entertainer tab, a paged merchant list with
 * category, location and search filters. onViewCreated sets up the adapters, the Rx click, focus
 * and editor streams and the LiveData observers, then asks the view model for marketplaces. Each
 * stream and observer is handed to a separate handler class that receives this fragment and calls
 * back into its public fields and methods, which is why the shared state is public. Redemption
 * goes through a confirmation dialog whose positive action reaches the view model. onDestroyView
 * hands search text, scroll position and loaded merchants back to the view model, and
 * onViewCreated reads the search text back.
 */
package com.quavelio.ui.marketplace.view

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.SnackbarPresenter as ErrorBannerPresenter
import app.ui.ErrorBannerState
import app.resource.Resource
import app.ui.base.BaseBottomNavFragment
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.dto.BoosterDto
import com.quavelio.data.models.dto.EntertainerFilterDto
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.internal.CustomTypefaceSpan
import com.google.android.play.core.review.ReviewManager
import app.ui.binding.SwipeRefreshFormBinding as RewardsFragmentBinding
import app.logging.Logger as DebugLog
import app.domain.AnalyticsEvent
import app.domain.RewardType
import app.entertainer.ui.MerchantAdapter as EntertainerRewardsAdapter
import entertainer.ui.EntertainerRedemptionSheet as ActivatedEntertainerBottomSheet
import com.jakewharton.rxbinding4.view.clicks
import app.util.formatGrouped as formatToString
import app.util.ViewUtils.hide
import app.util.setInvisible as invisible
import app.util.postLoading
import app.util.setTooltip as setAccessibilityDescription
import app.util.ViewUtils.show
import com.jakewharton.rxbinding4.view.focusChanges
import app.resource.FontResources
import app.bottle2.AnalyticsLogger
import app.bottle2.DialogHelper
import app.bottle2.LocaleUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import events.EventListener2
import app.logging.AnalyticsFeature
import app.logging.logError
import app.logging.logUserInteraction
import app.main.MainViewModel
import app.marketplace.CategoryFilterClickHandler
import app.marketplace.CityFilterClickHandler
import app.marketplace.EndlessScrollListener
import app.marketplace.EntertainerMerchantsObserver
import app.marketplace.FilterClickListener
import app.marketplace.MarketPlaceRefreshListener
import app.marketplace.MarketTabsObserver
import app.marketplace.MerchantPinObserver
import app.marketplace.NoRewardsObserver
import app.marketplace.FragmentClickListener as OfferRedeemConfirmListener
import app.marketplace.SomeLoveVisibilityHandler as PackageClickHandler
import app.marketplace.PointsObserver
import app.marketplace.ProgressWindowObserver
import app.marketplace.RedeemResponseObserver
import app.marketplace.ActionRewardsToDashboardArgs as RedeemedBoosterDirections
import app.marketplace.RedeemedItemsNavHandler
import app.marketplace.ReviewRequestListener
import app.marketplace.RewardRedemptionObserver
import app.marketplace.UpYourGameVisibilityHandler as RewardsLoadedHandler
import app.marketplace.RewardsStateObserver
import app.marketplace.ScrollRestoreRunnable
import app.marketplace.SearchFocusResetHandler
import app.marketplace.SearchQueryChangeHandler as SearchEditorActionHandler
import app.marketplace.SearchClickListener as SearchEndIconClickListener
import app.marketplace.SearchFocusObserver
import app.marketplace.SearchResetListener
import app.marketplace.TabSelectedHandler as TabClickReference
import app.marketplace.ToastEventObserver
import app.dto.EntertainerMerchantOfferDto
import app.dto.MarketplacesItemDto
import app.rx.ClickObserver as ConsumerObserver
import com.jakewharton.rxbinding4.widget.editorActions
import org.kodein.di.instance
import app.bottle2.PrefsStore as PreferenceUtils
import app.resource.getString as getAppString
import app.resource.getQuantityStringFormatted
import valneNix.RewardListener as RewardViewHolder
import app.rewards.IgnoreBooleanAction
import app.rewards.MarketplacesAdapter as MarketplaceTabsAdapter
import app.rewards.RewardsAdapter as PackagesAdapter
import app.rewards.RewardsAdapter2 as RewardsAdapter
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import app.di.viewBinding
import app.marketplace2.MarketPlaceViewModel

/**
 * Besides being the bottom-nav screen, the fragment is the listener the reward adapters and the
 * paging code call; the override methods below come from the two listener interfaces.
 */
class MarketPlaceFragment :
    BaseBottomNavFragment(R.layout.rewards_fragment),
    RewardViewHolder.RewardClaimListener,
    EventListener2 {

    /**
     * The text in the search field replaces searchText only while the field has focus and differs
     * from it, so typing that was never submitted is not picked up otherwise. A null filter sends
     * an empty key; with only a category selected the call becomes (category key, "", searchText).
     */
    fun reloadMerchants() {
        val currentText = binding.etSearch.text.toString()
        if (searchText != currentText && binding.etSearch.hasFocus()) {
            searchText = currentText
        }
        viewModel.fetchEntertainerMerchants(
            selectedCategory?.apiKey.orEmpty(),
            selectedLocation?.apiKey.orEmpty(),
            searchText
        )
    }

    /**
     * While loading, search and the redeemed button are disabled and the spinner runs, and only
     * the list for the current tab type is visible. Passing false re-enables the buttons and stops
     * the spinner but leaves list visibility as it is.
     */
    fun setLoading(show: Boolean) {
        binding.ibSearch.isEnabled = !show
        binding.swipeContainer.isRefreshing = show
        binding.redeemedButton.isEnabled = !show

        if (show) {
            binding.llNoMerchants.hide()

            if (isEntertainerTab()) {
                binding.rvRewards.hide()
                binding.rvMerchants.show()
            } else {
                binding.rvMerchants.hide()
                binding.rvRewards.show()
            }
        }
    }

    /**
     * The binding is read by every method and by the handler classes, so it is only usable while
     * the view exists.
     */
    val binding by viewBinding(RewardsFragmentBinding::bind)
    /**
     * Scoped to this fragment; it outlives the view, which is what lets onDestroyView park search
     * text, scroll offsets and merchants in it.
     */
    val viewModel: MarketPlaceViewModel by viewModels {
        DiViewModelFactory(this, null)
    }
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; only its toast
     * events are observed here.
     */
    val offersViewModel: MainViewModel by activityViewModels()

    /**
     * True only on the first view creation during the view model's lifetime (viewModel.firstLoad),
     * and passed into the rewards adapter.
     */
    var justCreated: Boolean = false
    /**
     * When false, isEntertainerTab is always false, whatever the current marketplace is.
     */
    var isEntertainerEnabled = true
    /**
     * Read by showContent: an empty list selects the coming-soon panel or the no-rewards flag.
     */
    var rewards: List<RewardDto> = listOf()
    /**
     * The selected filters' apiKey values go into the merchant request; their display names go
     * into the search hint and the no-merchants text.
     */
    var selectedCategory: EntertainerFilterDto? = null
    var selectedLocation: EntertainerFilterDto? = null
    var pendingQuery: String? = null
    /**
     * Holds the open confirmation dialog so onDestroyView can dismiss it; each new confirmation
     * replaces the reference.
     */
    var activeDialog: AlertDialog? = null
    var isRefreshing: Boolean = false
    /**
     * Exposed to the handlers as locationFilters.
     */
    var rewardFilters = mutableListOf<EntertainerFilterDto>()
    var merchantFilters = mutableListOf<EntertainerFilterDto>()
    /**
     * The committed query, saved to viewModel.searchText in onDestroyView and restored in
     * onViewCreated.
     */
    var searchText: String? = null
    var categories: List<MarketplacesItemDto>? = null
    /**
     * Both flags are cleared by resetPagination together with the view model's page number.
     */
    var isLoadingMore = false
    var isSearchOpen = false
    /**
     * Attached to rvMerchants; it must be removed before it is replaced, or two listeners would
     * both request pages.
     */
    var paginationListener: EndlessScrollListener? = null

    var rewardsPage = 0
    var merchantsPage = 0
    var isFirstPageLoaded = false

    val dimAlpha = 0.2f
    var rewardsVisible = true
    var rewardIds = listOf<Int>()
    var showPointsDisplay = true


    /**
     * Swipe-to-refresh gestures go to MarketPlaceRefreshListener. The setup methods below repeat
     * the same order: subscribe the ConsumerObserver, then call activate on it.
     */
    private fun setupRefreshLayout() {
        val refreshes = binding.swipeContainer.refreshes()
        val refreshObserver = ConsumerObserver(MarketPlaceRefreshListener(this))
        refreshes.subscribe(refreshObserver)
        refreshObserver.activate()
    }

    /**
     * Does nothing once the stored flag is true; when the key is absent it reads as false. The
     * ReviewManager is resolved through the DI container, and any exception from resolving it or
     * starting the request is logged instead of thrown. The completed request task goes to
     * ReviewRequestListener.
     */
    fun showInAppReview() {
        if (!PreferenceUtils.getBoolean(HealthApplication.holder, "com.quavelio.APP_REVIEW_SHOWN", false)) {
            lifecycleScope.logUserInteraction("Trying to show in-app review", AnalyticsFeature.InAppReview)
            try {
                val reviewManager: ReviewManager by instance()
                reviewManager.requestReviewFlow()
                    .addOnCompleteListener(ReviewRequestListener(this, lazyOf(reviewManager)))
            } catch (e: Exception) {
                lifecycleScope.logError(
                    "There was an exception with the in-app review: $e",
                    AnalyticsFeature.InAppReview
                )
            }
        }
    }

    /**
     * Builds the rewards, merchants, tabs and packages adapters, then hides the search, tabs,
     * points icon and packages until data arrives. The search button starts disabled;
     * setLoading(false) enables it.
     */
    private fun setupRecyclerView() {
        val rewardsAdapter = RewardsAdapter(
            this,
            false,
            justCreated,
            handleNoItemSearch = RewardsLoadedHandler(this)
        )
        binding.rvRewards.adapter = rewardsAdapter
        binding.rvRewards.layoutManager = LinearLayoutManager(requireContext())

        val merchantAdapter = EntertainerRewardsAdapter(this)
        val packagesAdapter = PackagesAdapter(this, PackageClickHandler(this))
        // Makes the packages strip stop on one item per swipe.
        PagerSnapHelper().attachToRecyclerView(binding.packages)
        binding.rvMerchants.adapter = merchantAdapter
        binding.rvMerchants.layoutManager = LinearLayoutManager(requireContext())

        // The tab adapter's click handler gets this fragment as its target, together with the name
        // and JVM signature of onTabClick.
        binding.tabs.adapter = MarketplaceTabsAdapter(
            TabClickReference(
                3,
                this,
                MarketPlaceFragment::class.java,
                "onTabClick",
                "onTabClick(Lcom/quavelio/data/models/dto/MarketplacesItemDto;IZ)V",
                0
            )
        )

        // This adapter is replaced a few lines below; the one built with PackageClickHandler is
        // the one that stays.
        binding.packages.adapter = PackagesAdapter(this, IgnoreBooleanAction)

        binding.ibSearch.isEnabled = false
        binding.packages.adapter = packagesAdapter

        binding.rvRewards.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRewards.adapter = rewardsAdapter


        // Hidden until the marketplaces and points arrive through the observers.
        binding.ivPointsIcon.hide()
        binding.clSearch.invisible()
        binding.tabs.invisible()
        binding.packages.hide()

    }

    /**
     * Stores the NestedScrollView offset under the current marketplace id in
     * viewModel.offersCache. With no current marketplace nothing is stored.
     */
    fun saveScrollPosition() {
        viewModel.currentMarketplace?.let { item ->
            viewModel.offersCache.put(item.id, binding.nsvRewards.scrollY)
        }
    }

    /**
     * A null filter leaves both the selector and viewModel.filter unchanged.
     */
    fun bindCategoryFilter(filter: EntertainerFilterDto?) {
        filter?.let { f ->
            with(binding.categoryFilterSelector) {
                filterIcon.setImageResource(f.icon)
                filterName.text = f.name
                filterName.setAccessibilityDescription(f.name)
            }
            viewModel.filter = f
        }
    }

    /**
     * Unlike the category version, this writes viewModel.pendingFilter. The search hint is
     * refreshed even when the filter is null, because the hint depends on the current tab.
     */
    fun bindLocationFilter(filter: EntertainerFilterDto?) {
        filter?.let { f ->
            with(binding.locationFilterSelector) {
                filterIcon.setImageResource(f.icon)
                filterName.text = f.selectorDisplayName
                filterName.setAccessibilityDescription(f.selectorDisplayName)
            }
            viewModel.pendingFilter = f
        }

        viewModel.currentMarketplace?.let {
            updateSearchHint(it.name)
        }
    }

    /**
     * The hint names the category only on the entertainer tab with a category selected. For
     * example, category "Dining" on a tab titled "Deals" fills search_entertainer_hint_text with
     * ("Dining", "Deals"); every other case uses search_hint_text with the title alone.
     */
    fun updateSearchHint(title: String?) {
        val searchTextWithHint = if (isEntertainerTab()) {
            val category = selectedCategory
            if (category == null) {
                getString(R.string.search_hint_text, title)
            } else {
                getString(R.string.search_entertainer_hint_text, category.selectorDisplayName, title)
            }

        } else {
            getString(R.string.search_hint_text, title)
        }

        binding.etSearch.hint = searchTextWithHint
    }

    /**
     * Always hides the merchant views first, so this is the non-entertainer path.
     */
    fun showContent(visible: Boolean = false, isLoading: Boolean = false) {
        binding.entertainerFilters.hide()
        binding.rvMerchants.hide()
        binding.llNoMerchants.hide()

        val noRewards = rewards.isEmpty()

        // Empty rewards with visible=true show the coming-soon panel. Any other case shows the
        // list, and filtersApplied receives true only when the list is empty and not loading.
        if (noRewards && visible) {
            binding.rvRewards.hide()
            binding.llComingSoon.show()
        } else {
            binding.llComingSoon.hide()
            binding.rvRewards.show()

            viewModel.filtersApplied.postValue(noRewards && !isLoading)
            // Posted so the scroll is restored after the list has been laid out;
            // ScrollRestoreRunnable gets this fragment.
            binding.nsvRewards.post(ScrollRestoreRunnable(this, 0))

            // The first reward of type 2 or 5 shows the three love-section views and returns at
            // once. If none matches, the section is hidden.
            for (reward in rewards) {
                if (reward.type == 2 || reward.type == 5) {
                    binding.upYourGameText.show()
                    binding.showSomeLoveText.show()
                    binding.packages.show()
                    return
                }
            }

            hideLoveSection()
        }
    }

    /**
     * Picks one of four messages. Whether a search is active comes first; after that, a location
     * whose apiKey is empty selects the category-only wording. A null location is not treated as
     * empty here, so it falls through to the wording that names the location.
     */
    fun showNoMerchants() {
        binding.rvMerchants.hide()
        binding.llComingSoon.hide()
        binding.llNoMerchants.show()

        // With search "pizza", category "Dining" and a location with key "":
        // no_search_category_result_text with ("pizza", "Dining"), then return.
        if (!searchText.isNullOrEmpty()) {
            binding.noMerchantsIcon.text = getString(R.string.entertainer_no_search_result_emoji)
            if (selectedLocation?.apiKey?.isEmpty() == true) {
                binding.noMerchantsText.text = getString(
                    R.string.entertainer_no_search_category_result_text,
                    searchText,
                    selectedCategory?.selectorDisplayName
                )
                return
            }
            binding.noMerchantsText.text = getString(
                R.string.entertainer_no_search_result_text,
                searchText,
                selectedCategory?.selectorDisplayName,
                selectedLocation?.name
            )
        } else {
            // Without a search the emoji also changes between the no-location and the location
            // case.
            if (selectedLocation?.apiKey?.isEmpty() == true) {
                binding.noMerchantsIcon.text = getString(R.string.entertainer_no_result_emoji)
                binding.noMerchantsText.text = getString(
                    R.string.entertainer_no_result_text,
                    selectedCategory?.selectorDisplayName
                )
                return
            }
            binding.noMerchantsIcon.text = getString(R.string.entertainer_no_category_result_emoji)
            binding.noMerchantsText.text = getString(
                R.string.entertainer_no_category_result_text,
                selectedLocation?.name,
                selectedCategory?.selectorDisplayName
            )
        }
    }

    /**
     * Hides the heading texts and the packages strip together, so they never show apart.
     */
    fun hideLoveSection() {
        binding.upYourGameText.hide()
        binding.showSomeLoveText.hide()
        binding.packages.hide()
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop at onDestroyView and are added
     * again on the next onViewCreated. Each observer class gets this fragment and reacts through
     * its public members.
     */
    private fun observeLiveData() {
        offersViewModel.toastEvent.observe(viewLifecycleOwner, ToastEventObserver(this))
        viewModel.marketplacesState.observe(viewLifecycleOwner, MarketTabsObserver(this))
        viewModel.entertainerMerchantsState.observe(viewLifecycleOwner, EntertainerMerchantsObserver(this))
        viewModel.healthStatus.observe(viewLifecycleOwner, PointsObserver(this))
        viewModel.rewardsByMarketplaceState.observe(viewLifecycleOwner, RewardsStateObserver(this))
        viewModel.redeemResult.observe(viewLifecycleOwner, RedeemResponseObserver(this))
        viewModel.rewardEvent.observe(viewLifecycleOwner, RewardRedemptionObserver(this))
        viewModel.filtersApplied.observe(viewLifecycleOwner, NoRewardsObserver(this))
        viewModel.entertainerMerchantState.observe(viewLifecycleOwner, ProgressWindowObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, MerchantPinObserver(this))
    }

    /**
     * Puts the boosters as an array under the "redeemedBooster" argument; a null list is passed as
     * null.
     */
    fun showRedeemedBoosters(boosters: List<BoosterDto>?) {
        val directions = RedeemedBoosterDirections()
        directions.arguments.put("redeemedBooster", boosters?.toTypedArray())
        navigationManager.navigate(directions, null, false, false)
    }

    /**
     * Adapter callback for a confirmed redemption; handleRedeem decides which result UI is shown.
     */
    override fun onRewardRedeemed(reward: RewardDto) {
        handleRedeem(reward)
    }

    /**
     * The unit plural depends on the currency: 1 uses number_bcs, anything else number_pts. The
     * reward name and the points text are set in the extra-bold font by looking up their first
     * occurrence in the formatted message.
     */
    override fun onRewardDetails(reward: RewardDto) {
        val pointsText = if (reward.currency == 1) R.plurals.number_bcs else R.plurals.number_pts
        val points = reward.points
        val formattedPoints = getQuantityStringFormatted(pointsText, points, points.toString())
        val rewardName = reward.name
        val message =
            getString(R.string.redeem_confirmation_message_second, formattedPoints, rewardName)
        val spannedMessage = SpannableString(message)
        val extraBoldFont = FontResources.getFont(R.font.gilroy_extra_bold, requireContext())!!

        val nameSpan = CustomTypefaceSpan(extraBoldFont, "gilroy")
        val pointsSpan = CustomTypefaceSpan(extraBoldFont, "gilroy")

        // Span ends are start plus length, so a name of 5 characters at index 12 covers 12 to 17.
        val nameStartIndex = message.indexOf(rewardName)
        val nameEndIndex = nameStartIndex + rewardName.length
        DebugLog.log("Name from $nameStartIndex to $nameEndIndex")
        spannedMessage.setSpan(
            nameSpan,
            nameStartIndex,
            nameEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val pointsStartIndex = message.indexOf(formattedPoints)
        val pointsEndIndex = pointsStartIndex + formattedPoints.length
        DebugLog.log("Pts text from $pointsStartIndex to $pointsEndIndex")
        spannedMessage.setSpan(
            pointsSpan,
            pointsStartIndex,
            pointsEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The plain message is empty because the styled text is passed as spannedMessage. Only the
        // positive button is shown, and it calls viewModel.redeemReward with this reward.
        activeDialog =
            DialogHelper.showButtonDialog(
                activity = requireContext(),
                title = getString(R.string.redemption_confirmation_title),
                message = "",
                positiveMessage = getString(R.string.redeem),
                showNegativeButton = false,
                positiveBlock = { viewModel.redeemReward(reward) },
                negativeMessage = getString(R.string.cancel),
                spannedMessage = spannedMessage,
                isCancelable = true
            )

        activeDialog?.show()
    }

    /**
     * The branches are tested in order, so an entertainer reward takes the first branch even when
     * its type is 5.
     */
    fun handleRedeem(it: RewardDto) {
        when {
            // A missing validUntil shows the current date. The date is formatted with the app's
            // date pattern and the current app locale, and the sheet's callback triggers
            // showInAppReview.
            it.isEntertainerReward == true -> {
                val url = it.imageUrl ?: ""
                val title = getString(R.string.its_yours_now)
                val calendar = Calendar.getInstance()
                calendar.time = it.validUntil ?: Date()
                val format = getAppString(R.string.basic_date_format)
                val dateFormat = SimpleDateFormat(format, LocaleUtils.getCurrentLocale())
                val value = dateFormat.format(calendar.time)

                val message = getString(R.string.activated_entertainer_disclaimer)

                ActivatedEntertainerBottomSheet.newInstance(
                    url = url,
                    imageTitle = title,
                    showPromo = false,
                    info = value,
                    message = message,
                    code = it.code,
                    rewardCodeId = it.rewardCodeId
                ) {
                    showInAppReview()
                }.show(childFragmentManager, "entertainer_bottom_sheet")
            }
            // Type 5 converts points to credits. The confirmation is an inline success banner
            // built from the two formatted amounts and shown in getBannerContainer.
            it.type == 5 -> {
                val pointsValue = it.points
                val points = pointsValue.formatToString()
                val formattedPidString =
                    getQuantityStringFormatted(R.plurals.number_pts, pointsValue, points)
                val conversionValue = it.conversionValue
                val conversionValueText = conversionValue.formatToString()
                val convertedValue = getQuantityStringFormatted(R.plurals.number_bcs, conversionValue, conversionValueText)
                val text =
                    getString(R.string.credits_conversion_redemption_confirmation, formattedPidString, convertedValue)
                val state = ErrorBannerState(
                    message = text,
                    isSuccess = true,
                    isError = false,
                    isVisible = false,
                    isPersistent = false,
                    isInline = true
                )
                ErrorBannerPresenter(viewLifecycleOwner).show(
                    getBannerContainer(),
                    state
                )
            }
            else -> {
                // Every other reward opens RedeemBottomSheet, whose callback also triggers
                // showInAppReview.
                RedeemBottomSheet.Factory.newInstance(it) { showInAppReview() }
                    .show(childFragmentManager, "redeem_reward")
            }
        }
    }

    /**
     * The order matters: the firstLoad check must come before setupRecyclerView, which passes
     * justCreated to the adapter. Listeners must exist before the saved search is restored, and
     * the observers are attached before fetchMarketplaces so its first result is received.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEventWithDefaults(AnalyticsEvent.MarketPlaceView.description)

        if (viewModel.firstLoad) {
            justCreated = true
            viewModel.firstLoad = false
        }

        // Turns off change animations on the merchant list.
        binding.rvMerchants.itemAnimator = null

        setupRecyclerView()
        setupListeners()
        // Clicking the search button runs its click handler as a real tap would, then the saved
        // query is put back in both the field and searchText.
        if (viewModel.searchText != null) {
            binding.ibSearch.callOnClick()
            searchText = viewModel.searchText
            binding.etSearch.setText(viewModel.searchText)
        }
        observeLiveData()
        viewModel.fetchMarketplaces()
    }

    /**
     * Refresh, filter and navigation bindings, then search; each works on views the recycler setup
     * has prepared.
     */
    private fun setupListeners() {

        setupRefreshLayout()
        setupBindings()
        setupSearch()
    }

    /**
     * Location and category selector taps go to their own handlers; the redeemed button's clicks
     * go to RedeemedItemsNavHandler.
     */
    private fun setupBindings() {
        val locationClicks = binding.locationFilterSelector.clickLayout.clicks()
        val locationObserver = ConsumerObserver(CityFilterClickHandler(this))
        locationClicks.subscribe(locationObserver)
        locationObserver.activate()

        val categoryClicks = binding.categoryFilterSelector.clickLayout.clicks()
        val categoryObserver = ConsumerObserver(CategoryFilterClickHandler(this))
        categoryClicks.subscribe(categoryObserver)
        categoryObserver.activate()

        // tvEarnMore is looked up from the root view rather than through the binding.
        binding.root.findViewById<View>(R.id.tvEarnMore).setOnClickListener(FilterClickListener(this, 0))

        val redeemedClicks = binding.redeemedButton.clicks()
        val redeemedObserver = ConsumerObserver(RedeemedItemsNavHandler(this))
        redeemedClicks.subscribe(redeemedObserver)
        redeemedObserver.activate()
    }

    private fun setupSearch() {
        // The end icon of the search layout and the close button each get a separate listener.
        binding.searchLayout.setEndIconOnClickListener(SearchEndIconClickListener(this, 0))

        binding.etSearch.setAccessibilityDescription(getString(R.string.search_for_prize))

        val editorActions = binding.etSearch.editorActions()
        val editorActionObserver = ConsumerObserver(SearchEditorActionHandler(this))
        editorActions.subscribe(editorActionObserver)
        editorActionObserver.activate()

        // skipInitialValue drops the focus state emitted on subscribe, so only real focus changes
        // reach SearchFocusObserver.
        val focusChanges = binding.etSearch.focusChanges().skipInitialValue()
        val focusObserver = ConsumerObserver(SearchFocusObserver(this))
        focusChanges.subscribe(focusObserver)
        focusObserver.activate()

        val searchClicks = binding.ibSearch.clicks()
        val searchObserver = ConsumerObserver(SearchFocusResetHandler(this))
        searchClicks.subscribe(searchObserver)
        searchObserver.activate()

        val closeClicks = binding.ibClose.clicks()
        val closeObserver = ConsumerObserver(SearchResetListener(this))
        closeClicks.subscribe(closeObserver)
        closeObserver.activate()
    }

    // true shows the tabs and the search button, false shows the search field
    fun toggleSearchBar(showTabs: Boolean) {
        if (showTabs) {
            binding.ibSearch.show()
            binding.clSearch.invisible()
            binding.ibClose.invisible()
            binding.tabs.show()
        } else {
            binding.ibSearch.invisible()
            binding.clSearch.show()
            binding.ibClose.show()
            binding.tabs.invisible()
        }
    }

    /**
     * Builds a listener around rvMerchants' current layout manager and stores it in
     * paginationListener. It does not remove an earlier listener; setupPagination does that first.
     */
    fun setupEndlessScroll() {
        val layoutManager = binding.rvMerchants.layoutManager
        paginationListener = EndlessScrollListener(this, layoutManager)
        binding.rvMerchants.addOnScrollListener(paginationListener!!)
    }

    /**
     * Marks the merchant state as loading first, so ProgressWindowObserver sees loading before the
     * request starts. The fetch runs in viewModelScope, so it continues after the view is
     * destroyed.
     */
    override fun onRangeChanged(availableAll: Int, availableDownloaded: Int) {
        val marketViewModel = viewModel
        marketViewModel.entertainerMerchantState.postLoading()
        marketViewModel.viewModelScope.launch {
            marketViewModel.getMerchants(availableAll, availableDownloaded)
        }
    }

    /**
     * A missing offer counts as price 0 and an empty title. The title, the points and the outlet
     * name are each bolded at their first occurrence in the message. The positive button passes
     * the offer id and outlet id to OfferRedeemConfirmListener together with this fragment.
     */
    override fun onItemUpdated(merchantOfferDto: EntertainerMerchantOfferDto) {
        val item = merchantOfferDto.offer
        val points = item?.price ?: 0
        val formattedPid = getQuantityStringFormatted(R.plurals.number_pts, points, points.toString())
        val title = item?.name.orEmpty()
        val outletId = item?.outletId
        val outletName = merchantOfferDto.outletName
        val message = getString(R.string.entertainer_redeem_confirmation_message, formattedPid, title, outletName)
        val spannable = SpannableString(message)
        val extraBoldFont = FontResources.getFont(R.font.gilroy_extra_bold, requireContext())!!

        var startIndex = message.indexOf(title)
        var endIndex = startIndex + title.length
        var span = CustomTypefaceSpan(extraBoldFont, "gilroy")
        spannable.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        startIndex = message.indexOf(formattedPid)
        endIndex = startIndex + formattedPid.length
        span = CustomTypefaceSpan(extraBoldFont, "gilroy")
        spannable.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        startIndex = message.indexOf(outletName)
        endIndex = startIndex + outletName.length
        span = CustomTypefaceSpan(extraBoldFont, "gilroy")
        spannable.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val keyword = merchantOfferDto.id
        activeDialog = DialogHelper.showButtonDialog(
            activity = requireContext(),
            title = getString(R.string.redemption_confirmation_title),
            message = "",
            positiveMessage = getString(R.string.redeem),
            showNegativeButton = false,
            positiveBlock = OfferRedeemConfirmListener(0, keyword, outletId, this),
            negativeMessage = getString(R.string.cancel),
            spannedMessage = spannable,
            isCancelable = true
        )

        activeDialog?.show()
    }

    /**
     * True only when the entertainer feature is enabled and the current marketplace's type matches
     * TheEntertainer; with no current marketplace it is false.
     */
    fun isEntertainerTab(): Boolean =
        isEntertainerEnabled &&
                viewModel.currentMarketplace?.marketplaceType == RewardType.TheEntertainer.value

    /**
     * Sets the view model back to page 1 and detaches the scroll listener, so a new listener has
     * to be attached before more pages load.
     */
    fun resetPagination() {
        isLoadingMore = false
        isSearchOpen = false
        viewModel.page = 1
        paginationListener?.let { binding.rvMerchants.removeOnScrollListener(it) }
        paginationListener = null
    }

    /**
     * The adapter's players are released and its listeners cleared before the view goes away.
     * super.onDestroyView runs last so the binding is still readable during the steps above.
     */
    override fun onDestroyView() {
        val adapter = binding.rvRewards.adapter as RewardsAdapter
        adapter.releasePlayers()
        adapter.redeemListener = null
        adapter.secondaryListener = null

        resetPagination()
        paginationListener?.let { binding.rvMerchants.removeOnScrollListener(it) }
        paginationListener = null

        binding.etSearch.clearFocus()
        saveScrollPosition()

        // Cache the loaded merchants only when no placeholders are showing
        val merchantAdapter = binding.rvMerchants.adapter as EntertainerRewardsAdapter
        // Shimmer placeholders mean the list is still loading, so it is not cached. Pagination
        // loader rows are removed from the adapter's list before it is stored as
        // viewModel.rewards.
        if (merchantAdapter.merchants.none { it.isShimmering }) {
            val marketViewModel = viewModel
            val updatedRewards = (binding.rvMerchants.adapter as EntertainerRewardsAdapter).merchants
            updatedRewards.removeAll { it.isPaginationLoader }
            marketViewModel.rewards = updatedRewards
        }

        // Read back in onViewCreated to reopen the search with this query.
        viewModel.searchText = searchText
        activeDialog?.dismiss()
        activeDialog = null

        super.onDestroyView()
    }

    // Members the marketplace handlers (app.marketplace) call.

    /** True once a search was cleared with the close button. */
    var searchCleared = false

    /** True while the search field has focus. */
    var searchFocused = false

    /**
     * Returns rewardFilters itself, so changes to that list show through here.
     */
    val locationFilters: List<EntertainerFilterDto> get() = rewardFilters

    /** True when the last merchant page came back empty (see EntertainerMerchantsObserver). */
    val hasNoMerchants: Boolean get() = isRefreshing

    /** The argument toggleSearchBar needs to keep the current state: true while the tabs show. */
    val searchBarVisible: Boolean get() = binding.clSearch.visibility != View.VISIBLE

    /** A new scroll listener in place of the old one; the paging state the caller just set is kept. */
    fun setupPagination() {
        // The old listener is removed first, so only one paging listener stays on rvMerchants.
        paginationListener?.let { binding.rvMerchants.removeOnScrollListener(it) }
        setupEndlessScroll()
    }

    /**
     * Lets the handlers show the no-merchants panel with the current search and filters.
     */
    fun updateEmptyState() = showNoMerchants()

    /**
     * The tab title only reaches the search hint.
     */
    fun setTabTitle(title: String?) = updateSearchHint(title)

    /** Mega rewards show the coming-soon panel when there are none. */
    fun showRewards(isMega: Boolean = false, isCredits: Boolean = false) = showContent(visible = isMega)

    /** Before another tab is selected: the scroll position is kept and merchant paging restarts. */
    fun onTabClicked() {
        saveScrollPosition()
        resetPagination()
        // Cleared so the next tab's first page is handled as a first load.
        isFirstPageLoaded = false
    }

    /**
     * Used by the redeemed-items handler to open the dashboard with the given boosters.
     */
    fun navigateToBoosters(boosters: List<BoosterDto>?) = showRedeemedBoosters(boosters)


    /** Banners are shown above the bottom navigation. */
    fun getBannerContainer(): View = bottomNavigationView
}
