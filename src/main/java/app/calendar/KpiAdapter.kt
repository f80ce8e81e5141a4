/*
 * Adapter for a calendar list in which each DashboardDto row shows either its enabled KPIs as a
 * two-column staggered grid or a shimmer placeholder. The view type follows isVisible: visible
 * rows get type 0 and a grid holder, hidden rows get type 1 and a shimmer holder. Which shimmer
 * placeholders run depends on how many KPIs the stored user has. That list is read once from
 * PrefsStore when the adapter is built, so later changes to the user are not seen. Callers replace
 * items directly and must notify the adapter themselves.
 */
package app.calendar

import app.util.showAndStartShimmer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dto.DashboardDto
import app.domain.GoalPeriod
import app.domain.KpiType
import app.kpi.KpiCardAdapter
import app.kpi.StaggeredElevationDecoration
import app.ui.binding.LeaderboardVotingItemBinding
import app.ui.binding.SwitchContainerBinding
import app.ui.binding.ViewHolderBinding
import app.util.ViewUtils
import app.bottle2.PrefsStore
import com.quavelio.R
import com.quavelio.data.models.dto.KpiDto

class KpiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<DashboardDto> = emptyList()
    /**
     * Empty when no user is stored; then no shimmer branch below matches.
     */
    private val kpis = PrefsStore.getUser()?.kpis.orEmpty()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position].isVisible) {
            true -> 0
            false -> 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 inflates the daily history layout; any other type gets the shimmer layout.
        return if (viewType == 0) {
            KpiViewHolder(
                SwitchContainerBinding.bind(
                    inflater.inflate(
                        R.layout.history_daily_view_layout,
                        parent,
                        false
                    )
                )
            )
        } else {
            ShimmerViewHolder(
                LeaderboardVotingItemBinding.bindHolder(
                    inflater.inflate(
                        R.layout.daily_shimmer_view,
                        parent,
                        false
                    )
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KpiViewHolder) {
            val item = items[position]
            if (item.isVisible) {
                ViewUtils.setVisible(holder.binding.container)
                // A new inner adapter and layout manager are built on every bind. The callback
                // ignores every card event.
                val kpiAdapter = KpiCardAdapter(
                    NoOpKpiCallback(),
                    true
                )
                (holder.binding.content as RecyclerView).apply {

                    layoutManager = StaggeredGridLayoutManager(
                        2, StaggeredGridLayoutManager.VERTICAL
                    )
                    adapter = kpiAdapter
                    // Decorations stay on recycled views, so without this guard each rebind would
                    // stack another one.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(StaggeredElevationDecoration())
                    }
                }
                // Keeps only enabled KPIs and sets frequency to Today on each copy() result rather
                // than on the row's own entry. The result is sorted by name.
                kpiAdapter.setKpis(item.kpis.filter {
                    it.isEnabled
                }.map {
                    it.copy().apply {
                        frequency = GoalPeriod.Today
                    }
                }.sortedWith(KpiNameComparator<KpiDto>()))
            } else {
                ViewUtils.setGone(holder.binding.container)
            }
        } else if (holder is ShimmerViewHolder) {
            // Only the list size selects the layout. A size of 0 or above 5 matches no branch, so
            // the recycled views keep whatever state they were last bound with.
            val kpis = kpis
            when (kpis.size) {
                1 -> {
                    // Cast from the root view's tag; it throws if the tag holds anything else.
                    val binding = holder.binding.tag as LeaderboardVotingItemBinding
                    with(binding) {
                        nameView.apply {
                            // Each hidden placeholder is also stopped, so no shimmer keeps running
                            // on a gone view.
                            ViewUtils.setGone(this)
                            stopShimmer()
                        }
                        participantsView.apply {
                            ViewUtils.setGone(this)
                            stopShimmer()
                        }
                        needsView.apply {
                            ViewUtils.setGone(this)
                            stopShimmer()
                        }

                        // The single stored KPI is expected to be water or sleep. Otherwise this
                        // list is empty and the card is shown.
                        val kpi = kpis.filter { it.name == KpiType.water || it.name == KpiType.sleep }

                        when {
                            // Example: a single sleep KPI hides the card and shimmers only the
                            // target. Water, any other name or an empty filter result shimmers the
                            // card instead.
                            kpi.firstOrNull()?.name == KpiType.sleep -> {
                                binding.card.apply {
                                    ViewUtils.setGone(this)
                                    stopShimmer()
                                }
                                targetView.showAndStartShimmer()
                            }
                            else -> {
                                targetView.apply {
                                    ViewUtils.setGone(this)
                                    stopShimmer()
                                }
                                binding.card.apply {
                                    showAndStartShimmer()
                                }
                            }
                        }
                    }
                }

                // Five KPIs: every placeholder is shown and shimmers.
                5 -> {
                    val binding = holder.binding.tag as LeaderboardVotingItemBinding
                    with(binding) {
                        nameView.showAndStartShimmer()
                        participantsView.showAndStartShimmer()
                        needsView.showAndStartShimmer()
                        targetView.showAndStartShimmer()
                        card.showAndStartShimmer()
                    }
                }

                // Two KPIs: only the target and the card shimmer.
                2 -> {
                    val binding = holder.binding.tag as LeaderboardVotingItemBinding
                    with(binding) {
                        nameView.apply {
                            ViewUtils.setGone(this)
                            stopShimmer()
                        }
                        participantsView.apply {
                            ViewUtils.setGone(this)
                            stopShimmer()
                        }
                        needsView.apply {
                            ViewUtils.setGone(this)
                            stopShimmer()
                        }
                        targetView.showAndStartShimmer()
                        binding.card.showAndStartShimmer()
                    }
                }

                4 -> {
                    when {
                        // With water among four KPIs the name placeholder is hidden; without water
                        // the needs placeholder is hidden instead.
                        kpis.find { it.name == KpiType.water } != null -> {
                            val binding = holder.binding.tag as LeaderboardVotingItemBinding
                            with(binding) {
                                nameView.apply {
                                    ViewUtils.setGone(this)
                                    stopShimmer()
                                }
                                participantsView.showAndStartShimmer()
                                needsView.showAndStartShimmer()
                                targetView.showAndStartShimmer()
                                card.showAndStartShimmer()
                            }
                        }

                        else -> {
                            val binding = holder.binding.tag as LeaderboardVotingItemBinding
                            with(binding) {

                                nameView.showAndStartShimmer()
                                participantsView.showAndStartShimmer()
                                card.showAndStartShimmer()
                                targetView.showAndStartShimmer()
                                needsView.apply {
                                    ViewUtils.setGone(this)
                                    stopShimmer()
                                }
                            }
                        }
                    }
                }

                // Three KPIs: name, participants and card shimmer, while needs and target are
                // hidden.
                3 -> {
                    val binding = holder.binding.tag as LeaderboardVotingItemBinding
                    with(binding) {

                        nameView.showAndStartShimmer()
                        participantsView.showAndStartShimmer()
                        needsView.apply {
                            ViewUtils.setGone(this)
                            stopShimmer()
                        }
                        targetView.apply {
                            ViewUtils.setGone(this)
                            stopShimmer()
                        }
                        card.showAndStartShimmer()
                    }
                }
            }
        }
    }

    /**
     * Its itemView is the container that onBindViewHolder shows or hides, so setGone collapses the
     * whole row.
     */
    inner class KpiViewHolder(val binding: SwitchContainerBinding) :
        RecyclerView.ViewHolder(binding.container)

    /**
     * Wraps the binding's root view. Its tag is read back as LeaderboardVotingItemBinding when
     * binding.
     */
    inner class ShimmerViewHolder(val binding: ViewHolderBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
