/*
 * A bottom sheet that asks the user to confirm leaving a leaderboard group. The group id and the
 * message come from two view models scoped to the parent, and whichever one emits last wins. Leave
 * marks leaveResult as loading and launches leaveGroup. The leaveResult observer then deletes the
 * rank, reloads the leaderboards, clears currentGroupItem and closes the sheet, and it navigates
 * the parent up only when a group item had been set. Clicks made before any group id arrives do
 * nothing.
 */
package app.quavatro

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.leaderboard.LeaderBoardViewModel
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.LeaveProgramSheetBinding
import app.ui.leaderboardsettings.LeaderboardSettingsViewModel
import app.util.AnswerTextFormatter
import app.util.ViewUtils
import app.util.postLoading
import com.quavelio.R
import com.quavelio.data.models.api.GroupLinkModel
import kotlinx.coroutines.launch
import org.kodein.di.android.x.viewmodel.viewModel

class QuavaTroFragment : BaseBottomSheetDialogFragment<LeaveProgramSheetBinding>() {
    override val themeResId: Int = R.style.BottomSheetDialogTheme_Primary
    override fun inflateBinding(): LeaveProgramSheetBinding = LeaveProgramSheetBinding.inflate(layoutInflater)
    /**
     * Written by both observers, so it holds the group from whichever emitted last; it stays null
     * until one of them fires.
     */
    var groupId: String? = null
    /**
     * Scoped to the parent fragment, so the rank deletion and the leaderboard reload act on the
     * parent's data.
     */
    val leaveViewModel: LeaderBoardViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to this sheet; it runs the leave request and holds its leaveResult.
     */
    val leaderboardViewModel: QuavaTroViewModel by viewModel()
    val groupViewModel: LeaderboardSettingsViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onContentReady() {
        ViewUtils.clicks(binding.btLeave).subscribe {
            // Taps made before any group id is known are ignored, so no request is sent.
            val groupId = groupId ?: return@subscribe
            val viewModel = leaderboardViewModel
            // The state is set to loading before the launch, so the observer locks the buttons
            // while leaveGroup runs.
            viewModel.leaveResult.postLoading()
            val groupLinkModel = GroupLinkModel(groupId)
            viewModel.viewModelScope.launch {
                viewModel.leaveGroup(groupLinkModel)
            }
        }.isDisposed
        ViewUtils.clicks(binding.btStay).subscribe {
            dismissSheet()
        }.isDisposed
    }

    override fun setupObservers() {
        // the shown group (selectedGroup is cleared once the leaderboard has taken the selection)
        leaveViewModel.leaderboardItem.observe(viewLifecycleOwner) {
            val isAdmin = it.isAdmin
            this.groupId = it.groupId
            // Admins get one of two admin texts, chosen by roundIndex; everyone else gets the
            // plain confirmation.
            val newMessage = when {
                isAdmin -> {
                    if (leaveViewModel.roundIndex == 1) {
                        getString(R.string.leave_leaderboard_confirmation_message_admin_alone)
                    } else {
                        getString(R.string.leave_leaderboard_confirmation_message_admin)
                    }
                }
                else -> getString(R.string.leave_leaderboard_confirmation_message)
            }
            binding.messageText.setText(newMessage)
        }
        groupViewModel.currentGroupItem.observe(viewLifecycleOwner) {
            // After a successful leave, null is posted here; the let skips it, so groupId and the
            // text keep the last item.
            it?.let { item ->
                this.groupId = item.groupId
                val newMessage = when {
                 item.isAdmin -> {
                    if (groupViewModel.pageIndex == 1) {
                        getString(R.string.leave_leaderboard_confirmation_message_admin_alone)
                    } else {
                        getString(R.string.leave_leaderboard_confirmation_message_admin)
                    }
                 }

                else -> getString(R.string.leave_leaderboard_confirmation_message)
                }
                binding.messageText.setText(newMessage)
            }
        }
        leaderboardViewModel.leaveResult.observe(viewLifecycleOwner) {
            when(it.state) {
                ResourceState.Loading -> setLoadingState(true)
                ResourceState.Success -> {
                    // Loading stays on after success, which keeps the buttons and cancel disabled,
                    // so no second leave can start while the sheet closes.
                    setLoadingState(true)
                    val viewModel = leaveViewModel
                    // A request is only sent once groupId is set, and this !! relies on that.
                    val groupId = groupId!!
                    viewModel.viewModelScope.launch {
                        viewModel.deleteRank(groupId)
                    }
                    leaveViewModel.loadLeaderboards(false)
                    // This is read before the reset below, because after the reset the parent
                    // would never navigate up.
                    val homeNav = groupViewModel.currentGroupItem.value != null
                    // The posted null reaches the observer above, which ignores it.
                    groupViewModel.currentGroupItem.postValue(null)
                    if(homeNav)requireParentFragment().findNavController().navigateUp()
                    dismissSheet()
                }
                ResourceState.Error -> {
                    // Unlocks the sheet so the user can retry or stay, then shows the error banner
                    // in mainLayout.
                    setLoadingState(false)
                    val errorState = ErrorBannerState(getString(R.string.leave_leaderboard_error))
                    dispatchResource(it, errorState, binding.mainLayout)
                }
            }

        }
    }

    override fun setupViews() {
        binding.headerComponent.observeLifecycle(viewLifecycleOwner)
        binding.iconImage.setImageResource(R.drawable.ic_leave_leaderboard)
        binding.questionText.setText(getString(R.string.leave_leaderboard_confirmation_title))
        ViewUtils.setFormattedText(binding.btLeave, AnswerTextFormatter.format(getString(R.string.leave)))
        binding.btLeave.setText(AnswerTextFormatter.format(getString(R.string.leave)))
    }

    /** While the leave request runs, the sheet can't be dismissed by a swipe or a tap outside. */
    fun setLoading(isLoading: Boolean) {
        isCancelable = !isLoading
    }

    /**
     * Switches both buttons, the sheet's cancelability and the progress bar together, so none of
     * them can get out of step.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.apply {
            btStay.isEnabled = !isLoading
            btLeave.isEnabled = !isLoading
            this@QuavaTroFragment.setLoading(isLoading)

            if (isLoading) {
                ViewUtils.show(progressBar)
            } else {
                ViewUtils.hide(progressBar)

            }
        }
    }
}
