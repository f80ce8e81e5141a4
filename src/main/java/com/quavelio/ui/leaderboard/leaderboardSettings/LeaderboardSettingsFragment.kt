/*
 * Shows and edits the settings of one group leaderboard. onViewCreated reads the group from the
 * fragment arguments, fills the header, date and label views according to whether the group is
 * corporate and whether the user is admin, and fills the participant grid with placeholder items.
 * Clicks and text changes become RxBinding streams handed to listener objects that receive this
 * fragment. View model LiveData results go to observer objects. These helpers call back through
 * the public accessors and the companion functions, which change views through binding.
 */
package com.quavelio.ui.leaderboard.leaderboardSettings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.cyveto.ParticipantAdapter
import app.ui.base.BaseBottomNavFragment
import com.quavelio.R
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.databinding.LeaderboardSettingsBinding
import app.bottle2.DateUtils2
import app.di.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.postLoading
import app.util.ViewUtils.show
import app.util.applyText as text
import kotlinx.coroutines.launch
import app.ui.leaderboardsettings.SaveNameListener as BackDismissListener
import app.ui.leaderboardsettings.GenerateLinkObserver
import app.ui.leaderboardsettings.InvalidateLinkObserver
import app.ui.leaderboardsettings.LeaderboardSettingsFragmentArgs
import app.ui.leaderboardsettings.LeaderboardSettingsViewModel
import app.ui.leaderboardsettings.QuavaTroListener
import app.ui.leaderboardsettings.NameComparator
import app.ui.leaderboardsettings.NumericComparator
import app.ui.leaderboardsettings.ParticipantSearchListener
import app.ui.leaderboardsettings.ParticipantsStateListener
import app.ui.leaderboardsettings.RemoveUserCallback
import app.ui.leaderboardsettings.SettingsStateObserver
import app.ui.leaderboardsettings.ShareLinkListener
import app.ui.leaderboardsettings.TitleCounterListener
import app.ui.leaderboardsettings.TitleEditCancelListener
import app.ui.leaderboardsettings.TitleEditStartListener
import app.ui.leaderboardsettings.TitleSaveListener
import app.dto.LeaderboardParticipantDto
import app.rx.LifecycleSubscriber as SubscriptionObserver
import org.kodein.di.android.x.viewmodel.viewModel
import com.jakewharton.rxbinding4.widget.textChanges
import java.util.Date
import java.util.Locale

/**
 * Used to show the settings of a user leaderboard
 *
 */
class LeaderboardSettingsFragment : BaseBottomNavFragment(R.layout.leaderboard_settings) {

    val binding by viewBinding(LeaderboardSettingsBinding::bind)

    /**
     * ViewModel for this fragment.
     */
    val viewModel: LeaderboardSettingsViewModel by viewModel()

    /**
     * These fields are assigned at the start of onViewCreated. Reading them before that throws
     * UninitializedPropertyAccessException, so listeners and companion functions may only run
     * after the view is created.
     */
    lateinit var group: GroupLeaderboardItem
    lateinit var groupName: String
    lateinit var createdAt: Date
    lateinit var invitationLink: String
    lateinit var groupId: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        group = LeaderboardSettingsFragmentArgs.fromBundle(requireArguments()).group
        groupName = group.name
        createdAt = group.createdAt
        invitationLink = group.buildShareLink().toString()
        groupId = group.id

        // The view model is filled from the group before any listener is subscribed and before the
        // participant load starts.
        viewModel.apply {
            newName = groupId
            isPrivate = group.isAdmin == true
            linkUrl = group.groupCode
            leaderboardId = invitationLink
            leaderboardTitle = group.name
        }

        binding.titleTextView.text(groupName.uppercase(Locale.ROOT))
        // Corporate groups get no quavaTroButton; every other group keeps it.
        if (group.isCorporate) {
            binding.quavaTroButton.hide()
        }
        binding.leaderboardTitle.setText(groupName.uppercase(Locale.ROOT))
        binding.titleTextView.text = groupName.uppercase(Locale.ROOT)
        binding.titleTextView.contentDescription = getString(R.string.leaderboard_name_description, groupName)
        // Corporate groups show an automatic-creation date and an explanatory label, and lose the
        // share link button. Other groups hide the label and show a plain creation date.
        if (group.isCorporate) {
            //Corporate group
            binding.dateCreated.text = getString(R.string.automatically_created_on,
                    DateUtils2.formatDateLocalized(createdAt, getString(R.string.basic_date_format)))
            binding.label.text = getString(R.string.this_is_an_automatically_created_label, group.name)
            binding.sharelinkSettingsButton.visibility = View.GONE
        } else {
            binding.label.visibility = View.GONE
            binding.dateCreated.text = getString(R.string.create_on_date,
                    DateUtils2.formatDateLocalized(createdAt, getString(R.string.basic_date_format)))
        }
        // Only admins see the edit-title button, so non-admins cannot start a title edit from
        // here.
        if (!group.isAdmin) {
            binding.editTitleButton.hide()
        }
        // Shows the characters left, for example 25 - 10 = "15" for a ten-character name. A name
        // longer than 25 characters gives a negative count.
        binding.titleCounter.text = (NAME_MAX_CHARS - binding.leaderboardTitle.length()).toString()
        // Four columns, so the 20 placeholders fill five rows.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        binding.participants.layoutManager = layoutManager
        val removeUserCallback = RemoveUserCallback(this)
        val participantAdapter = ParticipantAdapter(removeUserCallback)
        // Placeholder items shown until the participants are loaded.
        val shimmeringList = ArrayList<LeaderboardParticipantDto>(PARTICIPANTS_NUMBER)
        repeat(PARTICIPANTS_NUMBER) {
            val dismissedParticipant = LeaderboardParticipantDto()
            dismissedParticipant.isShimmering = true
            shimmeringList.add(dismissedParticipant)
        }
        binding.participants.adapter = participantAdapter
        participantAdapter.submitList(shimmeringList)

        // Each stream is subscribed with its observer before start() is called on that observer.
        // Every listener receives this fragment.
        val backObserver = SubscriptionObserver(BackDismissListener<Unit>(this))
        binding.backSettingsButton.clicks().subscribe(backObserver)
        backObserver.start()

        val shareLinkObserver = SubscriptionObserver(ShareLinkListener<Unit>(this))
        binding.sharelinkSettingsButton.clicks().subscribe(shareLinkObserver)
        shareLinkObserver.start()

        val editTitleObserver = SubscriptionObserver(TitleEditStartListener<Unit>(this))
        binding.editTitleButton.clicks().subscribe(editTitleObserver)
        editTitleObserver.start()

        val saveTitleObserver = SubscriptionObserver(TitleSaveListener<Unit>(this))
        binding.doneChangeTitleButton.clicks().subscribe(saveTitleObserver)
        saveTitleObserver.start()

        val cancelEditObserver = SubscriptionObserver(TitleEditCancelListener<Unit>(this))
        binding.cancelEditTitle.clicks().subscribe(cancelEditObserver)
        cancelEditObserver.start()

        val titleCounterObserver = SubscriptionObserver(TitleCounterListener<CharSequence>(this))
        binding.leaderboardTitle.textChanges().subscribe(titleCounterObserver)
        titleCounterObserver.start()

        val leaveObserver = SubscriptionObserver(QuavaTroListener<Unit>(this))
        binding.quavaTroButton.clicks().subscribe(leaveObserver)
        leaveObserver.start()

        val searchObserver = SubscriptionObserver(ParticipantSearchListener<CharSequence>(this))
        // RxBinding's textChanges emits the current text on subscription. skipInitialValue drops
        // that first emission, so the search listener sees only edits.
        binding.searchUsersEditText.textChanges().skipInitialValue().subscribe(searchObserver)
        searchObserver.start()

        // Observers are tied to viewLifecycleOwner, so they stop receiving results once the view
        // is destroyed.
        viewModel.usersResult.observe(viewLifecycleOwner, ParticipantsStateListener(this))
        viewModel.updateNameResult.observe(viewLifecycleOwner, SettingsStateObserver(this))
        viewModel.linkInvalidatedResult.observe(viewLifecycleOwner, InvalidateLinkObserver(this))
        viewModel.generateLinkResult.observe(viewLifecycleOwner, GenerateLinkObserver(this))

        // The coroutine captures this local copy of the id rather than the fragment's field.
        val groupId = this.groupId
        // usersResult is marked as loading before the fetch is launched in the view model's scope.
        viewModel.usersResult.postLoading()
        viewModel.viewModelScope.launch { viewModel.getLeaderboardUsers(groupId) }
    }

    // Members the listeners of this screen use.
    @JvmName("viewModelValue")
    fun getViewModel() = viewModel

    /**
     * The explicit JVM names keep these functions from clashing with the getters that Kotlin
     * generates for the properties of the same names.
     */
    @JvmName("groupNameValue")
    fun getGroupName() = groupName

    @JvmName("groupValue")
    fun getGroup() = group

    fun enterTitleEdit() = enterTitleEdit(this)

    fun exitTitleEdit() = exitTitleEdit(this)

    /**
     * The list is copied into an ArrayList of nullable elements before the companion version
     * arranges it.
     */
    fun arrangeParticipants(participants: List<LeaderboardParticipantDto>) =
        arrangeParticipants(this, ArrayList<LeaderboardParticipantDto?>(participants))

    fun showResourceError(resource: app.resource.Resource<*>, state: app.ui.ErrorBannerState) =
        notifyResource(resource, state)

    companion object {
        private const val ANIMATION_DURATION_DEFAULT_SHORT = 200L
        // Maximum title length, used for the remaining-characters counter.
        private const val NAME_MAX_CHARS = 25
        // Number of placeholder participants shown before the real list arrives.
        private const val PARTICIPANTS_NUMBER = 20

        fun arrangeParticipants(
                parent: LeaderboardSettingsFragment,
                participants: ArrayList<LeaderboardParticipantDto?>
        ): ArrayList<LeaderboardParticipantDto?> {
            val arrangedParticipants = ArrayList(participants)
            // Every element must be non-null, because the !! throws NullPointerException on a null
            // element. Entries that are the current user or an admin are pulled out and ordered by
            // NumericComparator.
            val myselfAndAdmin = arrangedParticipants.filter { it!!.isMe || it.isAdmin }.sortedWith(nullsLast(NumericComparator()))

            // removeAll removes every element equal to one of the pulled entries, so duplicates of
            // those entries go as well.
            arrangedParticipants.removeAll(myselfAndAdmin)
            // The remaining participants are sorted by NameComparator only when more than one is
            // left.
            if (arrangedParticipants.count() > 1) {
                arrangedParticipants.sortWith(nullsLast(NameComparator()))
            }
            // The current-user and admin entries go last. For example, with five participants, one
            // of them the current user and one an admin, the three others come first in name
            // order, followed by those two.
            arrangedParticipants.addAll(myselfAndAdmin)
            return ArrayList(arrangedParticipants)
        }

        fun exitTitleEdit(parent: LeaderboardSettingsFragment) {
            parent.binding.doneChangeTitleButton.hide()
            // The share link button returns only for non-corporate groups, matching its removal in
            // onViewCreated.
            if (!parent.group.isCorporate) {
                parent.binding.sharelinkSettingsButton.show()
            }
            parent.binding.backSettingsButton.show()
            parent.binding.cancelEditTitle.visibility = View.INVISIBLE
            parent.binding.editTitleButton.show()
            parent.binding.titleCounter.hide()

            // Slides the creation date back to its resting position and full opacity over 200 ms.
            parent.binding.dateCreated.animate().translationY(0F).alpha(1F).setDuration(ANIMATION_DURATION_DEFAULT_SHORT)
            parent.binding.dateCreated.show()
        }

        fun enterTitleEdit(parent: LeaderboardSettingsFragment) {
            parent.binding.titleTextView.visibility = View.VISIBLE
            parent.binding.titleTextView.text = parent.groupName.uppercase(Locale.ROOT)
            parent.binding.leaderboardTitle.visibility = View.INVISIBLE
            parent.binding.leaderboardTitle.setText(parent.groupName.uppercase(Locale.ROOT))
            // Places the cursor at the index equal to the group name's length, which is the end of
            // the text when uppercasing keeps the length.
            parent.binding.leaderboardTitle.setSelection(parent.groupName.length)
        }
    }
}
