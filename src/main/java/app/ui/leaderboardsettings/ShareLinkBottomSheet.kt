/*
 * Shows the leaderboard's invitation-link sheet, whose buttons and text depend on two values in
 * the shared LeaderboardSettingsViewModel: isPrivate and whether linkUrl is set. setupViews picks
 * visibility, labels, colours and padding for the four combinations of these values.
 * onContentReady wires the same cases to actions: generating a link, invalidating one, or sharing
 * the leaderboard through LinkUtils. Generate and invalidate post Loading to a result LiveData and
 * launch the view-model call in its scope, so the work carries on after the sheet is dismissed.
 * inflateBinding builds the binding by hand from the share_link_bottomsheet layout.
 */
package app.ui.leaderboardsettings

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import com.quavelio.R
import com.quavelio.data.models.api.GroupLinkModel
import app.ui.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.launch
import app.ui.binding.ButtonSheetBinding
import app.di.OwnerViewModelStoreProvider
import app.di.ParentFragmentViewModelOwner
import app.resource.getColor
import app.resource.getDimension as getDimension2
import app.resource.getFloatValue
import timber.log.Timber
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.postLoading
import app.util.ViewUtils.show
import app.bottle2.LinkUtils

class ShareLinkBottomSheet : BaseBottomSheetDialogFragment<ButtonSheetBinding>() {

    override val themeResId = R.style.BottomSheetDialogTheme_Leaderboard

    /**
     * The view model lives in the parent fragment's store, so this sheet reads the state that the
     * settings screen set.
     */
    val viewModel: LeaderboardSettingsViewModel by createViewModelLazy(
        LeaderboardSettingsViewModel::class,
        storeProducer = OwnerViewModelStoreProvider(ParentFragmentViewModelOwner(this)),
        factoryProducer = { DiViewModelFactory(this, null) },
    )

    override fun getSheetHeight(): Int {
        // The height is read from a freshly inflated copy of the layout, not from binding.root.
        return inflateBinding().root.height
    }

    override fun onContentReady() {

        // The close icon only dismisses the sheet.
        binding.iconImage.clicks()
            .subscribe {
                dismiss()
            }
            .isDisposed


        // isPrivate must be set before the sheet starts, since the !! throws on null.
        if (viewModel.isPrivate!!) {
            if (viewModel.linkUrl == null) {
                // With no link yet, this button acts as generate. It dismisses, posts Loading on
                // linkInvalidatedResult and calls generateLink with a GroupLinkModel built from
                // newName.
                binding.InvalidateLinkButton.clicks()
                    .subscribe {
                        dismiss()
                        val settingsViewModel = viewModel
                        val groupLinkModel = GroupLinkModel(viewModel.newName!!)
                        settingsViewModel.linkInvalidatedResult.postLoading()
                        settingsViewModel.viewModelScope.launch {
                            settingsViewModel.generateLink(groupLinkModel)
                        }
                    }
                    .isDisposed
            } else {
                // With a link, this button invalidates it. Both buttons are disabled to block a
                // second tap, generateLinkResult goes to Loading, and invalidateLink is launched
                // before the sheet closes.
                binding.InvalidateLinkButton.clicks()
                    .subscribe {
                        binding.InvalidateLinkButton.isEnabled = false
                        binding.shareLinkButton.isEnabled = false
                        val settingsViewModel = viewModel
                        settingsViewModel.generateLinkResult.postLoading()
                        val groupLinkModel = GroupLinkModel(settingsViewModel.newName!!)
                        settingsViewModel.viewModelScope.launch {
                            settingsViewModel.invalidateLink(groupLinkModel)
                        }
                        dismiss()
                    }
                    .isDisposed

            }

            // This is subscribed in both private cases, but setupViews shows the share button only
            // when a link exists; leaderboardId must be non-null.
            binding.shareLinkButton.clicks()
                .subscribe {
                    dismiss()
                    LinkUtils.shareLink(requireContext(), viewModel.leaderboardId!!,requireActivity(),viewModel.leaderboardTitle)
                }
                .isDisposed


        } else {

            // In public mode the single visible button shares. setupViews disables it when linkUrl
            // is null, so sharing starts only when a link exists.
            binding.InvalidateLinkButton.clicks()
                .subscribe {
                    dismiss()
                    LinkUtils.shareLink(requireContext(), viewModel.leaderboardId!!,requireActivity(),viewModel.leaderboardTitle)
                }
                .isDisposed

        }

    }

    override fun setupViews() {

        if (viewModel.isPrivate!!) {
            // In private mode both buttons start hidden: with no link only the generate button is
            // shown again, with a link both (invalidate and share).
            binding.InvalidateLinkButton.hide()
            binding.shareLinkButton.hide()
            binding.tvTitle.text = getString(R.string.leaderboard_invitation_link)
            // In the generate case the sheet gets extra vertical padding, and the invalidate
            // button gets a new label and colour that make it the generate button.
            if (viewModel.linkUrl == null) {
                binding.shareLayout.setPadding(
                    0,
                    getDimension2(R.dimen.spacing_16).toInt(),
                    0,
                    getDimension2(R.dimen.spacing_16).toInt()
                )

                binding.InvalidateLinkButton.show()
                binding.InvalidateLinkButton.text = getString(R.string.generate_link_and_share)
                binding.InvalidateLinkButton.contentDescription = getString(R.string.generate_link_and_share)
                binding.InvalidateLinkButton.setTextColor(getColor(R.color.leaderboard_settings_users_background))
            } else {
                // In the link case both buttons are shown and enabled, with content descriptions
                // for screen readers.
                binding.InvalidateLinkButton.show()
                binding.shareLinkButton.show()
                binding.InvalidateLinkButton.isEnabled = true
                binding.InvalidateLinkButton.contentDescription = getString(R.string.invalidate_link)
                binding.shareLinkButton.contentDescription = getString(R.string.share_link_text)
                binding.shareLinkButton.isEnabled = true

            }
        } else {
            // Public mode shows only the reused invalidate button, relabelled as share.
            binding.shareLinkButton.hide()
            binding.InvalidateLinkButton.text = getString(R.string.share_link_text)
            binding.InvalidateLinkButton.contentDescription = getString(R.string.share_link_text)
            binding.InvalidateLinkButton.setTextColor(getColor(R.color.leaderboard_settings_users_background))
            // Without a link, sharing is off: the button is disabled, dimmed to 30% opacity, and
            // the title explains why.
            if (viewModel.linkUrl == null) {
                binding.InvalidateLinkButton.isEnabled = false
                binding.InvalidateLinkButton.alpha = 0.3f
                binding.tvTitle.text = getString(R.string.admin_has_disabled_sharing)
            } else {
                binding.InvalidateLinkButton.isEnabled = true
                Timber.e( "share layout ${getFloatValue(R.dimen.spacing_16).toInt()}")
                binding.shareLayout.setPadding(
                    0,
                    getDimension2(R.dimen.spacing_16).toInt(),
                    0,
                    getDimension2(R.dimen.spacing_16).toInt()
                )
                binding.tvTitle.text = getString(R.string.leaderboard_invitation_link)

            }
        }
    }

    /**
     * The layout is inflated without a parent, and each required view is looked up in a fixed
     * order before the binding is built.
     */
    override fun inflateBinding(): ButtonSheetBinding {
        val view = layoutInflater.inflate(R.layout.share_link_bottomsheet, null, false)

        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.InvalidateLinkButton
        val actionButton: Button? = view.findViewById(R.id.InvalidateLinkButton)
        if (actionButton != null) {
            // missingId moves to the next id before each lookup, so a null result leaves it naming
            // the view that was not found.
            missingId = R.id.close_button
            val closeButton: AppCompatImageView? = view.findViewById(R.id.close_button)
            if (closeButton != null) {
                missingId = R.id.shareLayout
                val contentLayout: ConstraintLayout? = view.findViewById(R.id.shareLayout)
                if (contentLayout != null) {
                    missingId = R.id.shareLinkButton
                    val shareLinkButton: Button? = view.findViewById(R.id.shareLinkButton)
                    if (shareLinkButton != null) {
                        missingId = R.id.tvTitle
                        val messageText: TextView? = view.findViewById(R.id.tvTitle)
                        if (messageText != null) {
                            // The layout root must be a NestedScrollView, or this cast throws
                            // ClassCastException.
                            return ButtonSheetBinding(
                                view as NestedScrollView,
                                actionButton,
                                closeButton,
                                contentLayout,
                                shareLinkButton,
                                messageText
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed, and the exception carries that view's
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
