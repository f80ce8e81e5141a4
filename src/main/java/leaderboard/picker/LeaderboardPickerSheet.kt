/*
 * Bottom sheet that lists the view model's groups and turns taps into view model updates. The view
 * model comes from the parent fragment's store through the DI-backed factory, so values posted
 * here reach observers of the parent's instance. Setup fills the adapter once, then subscribes the
 * close and create buttons. Row picks go through the select listener. Picking a row, creating and
 * closing each end by dismissing the sheet.
 */
package leaderboard.picker

import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.R
import com.quavelio.databinding.LeaderboardPickingBottomsheetBinding
import app.di.OwnerViewModelStoreProvider
import app.di.ParentFragmentViewModelOwner
import app.leaderboard.LeaderBoardViewModel
import app.util.ViewUtils
import androidx.viewbinding.ViewBinding
import app.rx.LifecycleSubscriber

class LeaderboardPickerSheet : BaseBottomSheetDialogFragment<ViewBinding>() {
    companion object{
        const val DEFAULT_CODE = 0
    }

    override val themeResId: Int get() {
        return R.style.BottomSheetDialogTheme_Primary
    }

    /**
     * Scoped to the parent fragment rather than to this sheet, and built with no DI tag.
     */
    val viewModel: LeaderBoardViewModel by createViewModelLazy(LeaderBoardViewModel::class,
        OwnerViewModelStoreProvider(ParentFragmentViewModelOwner(this)),
        factoryProducer = {LeaderboardViewModelFactory(this, null)})

    override fun getSheetHeight(): Int {
        // Height of the inflated root, which reads as zero until the view has been laid out.
        return (binding as LeaderboardPickingBottomsheetBinding).root.height
    }

    override fun inflateBinding(): ViewBinding {
        return LeaderboardPickingBottomsheetBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        val layoutManager = LinearLayoutManager(requireContext())
        (binding as LeaderboardPickingBottomsheetBinding).leaderboards.layoutManager = layoutManager
        val adapter = LeaderboardPickAdapter(SheetItemSelectListener(this))
        (binding as LeaderboardPickingBottomsheetBinding).leaderboards.adapter = adapter
        // Groups are read once here; nothing in this sheet refreshes the adapter later.
        adapter.items = viewModel.groups
        adapter.notifyDataSetChanged()
        val closeClicks = ViewUtils.clicks((binding as LeaderboardPickingBottomsheetBinding).closeButton)
        val closeSubscriber = LifecycleSubscriber(CloseClickConsumer(this))
        closeClicks.subscribe(closeSubscriber)
        closeSubscriber.isDisposed
        val createClicks = ViewUtils.clicks((binding as LeaderboardPickingBottomsheetBinding).createLeaderboard)
        val createSubscriber = LifecycleSubscriber(CreateClickConsumer(this))
        createClicks.subscribe(createSubscriber)
        createSubscriber.isDisposed

    }
}
