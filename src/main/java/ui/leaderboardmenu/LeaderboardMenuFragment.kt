/*
 * Presents a bottom sheet of leaderboard actions whose entries depend on the fragment arguments,
 * and passes each chosen action to the parent fragment's LeaderBoardViewModel by posting true to
 * one of its LiveData fields. setupViews reads the arguments, builds the entry list in a fixed
 * order, hands it to LeaderboardMenuAdapter, and wires the create and close buttons. Most actions
 * dismiss the sheet right after posting, and the parent reacts to the posted value.
 */
package ui.leaderboardmenu

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBottomSheetDialogFragment
import app.bottle2.LinkUtils
import app.dto.LeaderboardMenuDto
import app.leaderboard.LeaderBoardViewModel
import app.resource.getColor
import app.util.ViewUtils
import app.ui.binding.ImageTextListBinding
import com.quavelio.R

class LeaderboardMenuFragment : BaseBottomSheetDialogFragment<ImageTextListBinding>() {

    /**
     * Filled from the arguments in setupViews; reading it before then throws.
     */
    lateinit var groupName: String
    var groupId: String? = null
    var invitationLink: String? = null
    var isCorporate = false
    var isAdmin = false
    var groupCode: String? = null

    override val themeResId: Int
        get() = R.style.BottomSheetDialogTheme_Primary

    /**
     * Built with a null argument for the DI binding; the leaderboard's own (the parent's), which observes the
     * requests posted here.
     */
    private val viewModel: LeaderBoardViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { FragmentViewModelFactory(this, null) }
    )

    override fun getSheetHeight() = inflateBinding().root.height

    override fun inflateBinding(): ImageTextListBinding {
        return ImageTextListBinding.bind(getLayoutInflater().inflate(R.layout.leaderboard_menu_bottomsheet, null, false))
    }

    override fun setupViews() {
        // The double-bang reads throw if arguments is null, and group_name must also be present; a
        // missing boolean key reads as false.
        groupName = arguments?.getString("group_name")!!
        groupId = arguments?.getString("group_id")
        invitationLink = arguments?.getString("invitation_link")
        isCorporate = arguments?.getBoolean("is_corporate")!!
        isAdmin = arguments?.getBoolean("is_admin")!!
        groupCode = arguments?.getString("group_code")
        binding.subtitleText.text = groupName
        val hasHistory = arguments?.getBoolean("has_history") ?: false
        val shareLink = getString(R.string.share_link_text)
        val invalidateLink = getString(R.string.invalidate_link)
        val leaderboardSettings = getString(R.string.leaderboard_settings)
        val quavaTro = getString(R.string.leave_leaderboard)
        val viewPreviousRound = getString(R.string.view_previous_round)
        val generateLink = getString(R.string.generate_link_and_share)
        // Example: a corporate group with history yields three entries (previous round, settings,
        // how it works); a non-corporate admin with a group code and no history yields five
        // (share, invalidate, settings, how it works, leave).
        val menuList = mutableListOf<LeaderboardMenuDto>()
        // Link entries exist only outside corporate groups. With a group code everyone may share
        // and admins may also invalidate; without one, admins get a generate entry and others a
        // share entry with no listener set here.
        if (!isCorporate) {
            if (groupCode != null) {
                // Shows progress on the parent and shares the invitation link when one exists;
                // this entry leaves the sheet open.
                menuList.add(
                    LeaderboardMenuDto(
                        shareLink,
                        R.drawable.ic_share_link_white,
                        onClickListener = {
                            viewModel.showProgress.postValue(true)
                            invitationLink?.let { invitationLink ->
                                LinkUtils.shareLink(requireContext(), invitationLink, requireActivity(), groupName)
                            }
                        }
                    )
                )
                if (isAdmin) {
                    // Acts and dismisses only when groupId is set; with no id a tap does nothing
                    // and the sheet stays open.
                    menuList.add(
                        LeaderboardMenuDto(
                            invalidateLink,
                            R.drawable.ic_invalidate_link_icon,
                            onClickListener = {
                                groupId?.let { id ->
                                    viewModel.invalidateLink(id)
                                    dismiss()
                                }
                            }
                        )
                    )
                }
            } else {
                if (isAdmin) {
                    menuList.add(
                        LeaderboardMenuDto(
                            generateLink,
                            R.drawable.ic_share_link_white,
                            onClickListener = {
                                groupId?.let { id ->
                                    viewModel.generateLink(id)
                                    dismiss()
                                }
                            }
                        )
                    )
                } else {
                    menuList.add(
                        LeaderboardMenuDto(
                            shareLink,
                            R.drawable.ic_share_dark
                        )
                    )
                }
            }
        }
        // has_history defaults to false when absent, which hides the previous-round entry.
        if (hasHistory) {
            menuList.add(
                LeaderboardMenuDto(
                    viewPreviousRound,
                    R.drawable.ic_glass_watch_white_icon,
                    onClickListener = {
                        viewModel.roundInfo.postValue(true)
                        dismiss()
                    }
                )
            )
        }
        // Settings and how-it-works appear for every group and post to itemAction and shareRequest
        // respectively.
        menuList.add(
            LeaderboardMenuDto(
                leaderboardSettings,
                R.drawable.ic_settings_icon,
                onClickListener = {
                    viewModel.itemAction.postValue(true)
                    dismiss()
                }
            )
        )
        val howItWorksSettings =
            getString(R.string.how_it_works_settings_item_title)
        menuList.add(
            LeaderboardMenuDto(
                howItWorksSettings,
                R.drawable.ic_how_it_works_settings_icon,
                onClickListener = {
                    viewModel.shareRequest.postValue(true)
                    dismiss()
                }
            )
        )
        if (!isCorporate) {
            val icon = getColor(R.color.leave_leaderboard_menu)
            // The third positional argument is the title text color the adapter applies, and the
            // adapter also keys its extra padding on this drawable.
            menuList.add(
                LeaderboardMenuDto(
                    quavaTro,
                    R.drawable.ic_leave_leaderboard_menu_icon,
                    icon,
                    {
                        viewModel.quavaTro.postValue(true)
                        dismiss()
                    }
                )
            )
        }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.layoutManager = layoutManager
        val leaderboardMenuAdapter = LeaderboardMenuAdapter()
        binding.itemList.adapter = leaderboardMenuAdapter
        // The adapter does not notify on assignment, so the explicit notify below is what draws
        // the list.
        leaderboardMenuAdapter.items = menuList
        leaderboardMenuAdapter.notifyDataSetChanged()

        // The create button only posts to shareLink and dismisses; the parent decides what
        // follows.
        val createClicks = ViewUtils.clicks(binding.createLeaderboard)
        val createObserver = app.rx.LifecycleSubscriber(
            io.reactivex.rxjava3.functions.Consumer<Unit> {
                viewModel.shareLink.postValue(true)
                dismiss()
            }
        )
        createClicks.subscribe(createObserver)
        createObserver.isDisposed

        // Close just dismisses without posting to the view model.
        val closeClicks = ViewUtils.clicks(binding.closeButton)
        val closeObserver = app.rx.LifecycleSubscriber(
            io.reactivex.rxjava3.functions.Consumer<Unit> {
                dismiss()
            }
        )
        closeClicks.subscribe(closeObserver)
        closeObserver.isDisposed
    }
}
