/*
 * Shows the user's points balance and a paged points history. On view creation it logs the visit,
 * binds a Compose header to the view model's points state, and routes history results to
 * PointsHistoryObserver and back-button clicks to PointsReloadListener. It then fills the list
 * with shimmer placeholders and requests the first page. The page and pageSize fields are shared
 * with reload(), so advancing page changes what the next reload fetches.
 */
package com.quavelio.ui.points.view

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.bottle2.AnalyticsLogger as AnalyticsManager
import app.callback.UpdateListener
import app.callback.UpdateEvent
import app.di.viewBinding
import app.dto.PointHistoryDto
import app.dto.PointHistoryItemDto
import app.logging.logUserInteraction
import app.resource.Resource
import app.ui.ErrorBannerState
import app.ui.base.BaseFragment
import com.jakewharton.rxbinding4.view.clicks
import com.quavelio.R
import com.quavelio.databinding.PointsFragmentBinding
import org.kodein.di.android.x.viewmodel.viewModel
import points.PointsViewModel
import points.callbacks.PointsHistoryObserver
import points.callbacks.PointsReloadListener
import points.ui.PointTreeAdapter
import rewards.points.PointsRow as PointsSection
import app.rx.LifecycleSubscriber

class PointsFragment : BaseFragment(R.layout.points_fragment), UpdateListener {
    val binding by viewBinding(PointsFragmentBinding::bind)
    private val viewModel: PointsViewModel by viewModel()
    /**
     * History pages are counted from 1, so the first request in onViewCreated asks for page 1.
     */
    var page = 1
    var isLoading = false
    var isRefreshing = false
    val pageSize = 20
    /** The scroll position of the previous scroll event, to tell scrolling down from up. */
    var oldScrollY = 0

    /** Requests the current page again (retry, or the next page once page was advanced). */
    fun reload() = viewModel.fetchPointsHistory(page, pageSize)

    /** Shows the failed request's banner through the host activity. */
    fun showError(resource: Resource<*>, state: ErrorBannerState) = notifyResource(resource, state)

    /**
     * The event's contents are ignored: every update pops the activity's navigation back stack and
     * leaves this screen.
     */
    override fun onUpdate(update: UpdateEvent) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.logEventWithDefaults("viewed points history")
        logUserInteraction("Points history screen appeared")

        // observeAsState yields null until pointsState first emits, so the header stays empty
        // until both the state and its points are non-null.
        binding.pointsHeader.setContent {
            val pointsData by viewModel.pointsState.observeAsState()
            val points = pointsData?.points?.toInt()
            if (points != null) {
                PointsSection(points, Modifier.padding(vertical = 50.dp))
            }
        }

        // Tied to the view lifecycle, so history results stop arriving once the view is destroyed,
        // even while the fragment instance lives on.
        viewModel.pointsHistory.observe(viewLifecycleOwner, PointsHistoryObserver(this))
        val backClicks = binding.ivBack.clicks()
        val backObserver = LifecycleSubscriber(PointsReloadListener(this))
        backClicks.subscribe(backObserver)
        backObserver.isDisposed
        // Placeholder rows shown until the points history has been loaded
        val shimmerAdapter = PointTreeAdapter()
        // The three placeholder groups hold 3, 2 and 1 empty nodes, so placeholders.size is 3 and
        // rows 0 to 2 are inserted.
        val placeholders = listOf(
            PointHistoryDto(isShimmer = true).apply {
                nodes = listOf(PointHistoryItemDto(), PointHistoryItemDto(), PointHistoryItemDto())
            },
            PointHistoryDto(isShimmer = true).apply {
                nodes = listOf(PointHistoryItemDto(), PointHistoryItemDto())
            },
            PointHistoryDto(isShimmer = true).apply {
                nodes = listOf(PointHistoryItemDto())
            }
        )
        shimmerAdapter.items.addAll(placeholders)
        shimmerAdapter.notifyItemRangeInserted(0, placeholders.size)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.pointsRv.layoutManager = layoutManager
        binding.pointsRv.adapter = shimmerAdapter
        // Runs only after the shimmer adapter is attached, so placeholders are already on screen
        // while page 1 of 20 items loads.
        viewModel.fetchPointsHistory(page, pageSize)
    }
}
