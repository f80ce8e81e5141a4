/*
 * Shows a bottom sheet that confirms removing the user selected in the shared
 * LeaderboardSettingsViewModel. The view model comes from the parent fragment's store, so the
 * sheet and its parent see the same selectedUser, newName and result LiveData. A tap on the remove
 * button posts Loading and launches removeUser in the view model's scope. The observer on
 * removeUserResult then switches the button between progress and text and, on success, closes the
 * sheet and reloads the users. The close button clears the selection before dismissing.
 */
package app.ui.leaderboardsettings

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import com.quavelio.R
import app.ui.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.launch
import app.ui.ErrorBannerState
import app.ui.binding.RemoveUserSheetBinding
import app.di.OwnerViewModelStoreProvider
import app.di.ParentFragmentViewModelOwner
import app.resource.ResourceState
import timber.log.Timber
import com.jakewharton.rxbinding4.view.clicks
import app.util.postLoading

class RemoveUserBottomSheet :
    BaseBottomSheetDialogFragment<RemoveUserSheetBinding>() {

    override fun inflateBinding(): RemoveUserSheetBinding = RemoveUserSheetBinding.inflate(layoutInflater)

    /**
     * Held in the parent fragment's store, so the factory runs only when no instance exists there
     * yet; the null argument is passed on to the Kodein lookup.
     */
    val viewModel: LeaderboardSettingsViewModel by createViewModelLazy(
        LeaderboardSettingsViewModel::class,
        storeProducer = OwnerViewModelStoreProvider(ParentFragmentViewModelOwner(this)),
        factoryProducer = { DiViewModelFactory(this, null) },
    )

    override val themeResId = R.style.BottomSheetDialogTheme_Primary

    override fun getSheetHeight(): Int {
        Timber.e("getHeightSDisplay: ${binding.root.height}")
        // This is the laid-out height of the root, which stays zero until layout has run.
        return binding.root.height
    }

    override fun setupViews() {
        Timber.e("user name ${viewModel.selectedUser?.nickName}")
        // With no user selected the text is set to null, which the TextView shows as empty.
        binding.nameText.text = viewModel.selectedUser?.nickName
    }

    override fun setupObservers() {
        Timber.e("start manage subscription remove bottom sheet")
        viewModel.removeUserResult.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it.state) {
                    // A Success result closes the sheet and reloads the user list for newName. It
                    // then clears the result and the selection so they are not acted on again.
                    ResourceState.Success -> {
                        binding.removeUserButton.showText()
                        binding.removeUserButton.isClickable = true
                        dismiss()
                        val settingsViewModel = viewModel
                        // The !! throws NullPointerException if newName is unset, and by then the
                        // sheet is already dismissed.
                        val newName = viewModel.newName!!
                        // Posting Loading first lets usersResult observers show progress before
                        // getUsers runs.
                        settingsViewModel.usersResult.postLoading()
                        // The view model's scope keeps the reload running after this sheet is
                        // gone.
                        settingsViewModel.viewModelScope.launch {
                            settingsViewModel.getUsers(newName)
                        }
                        viewModel.removeUserResult.postValue(null)
                        viewModel.selectedUser = null
                    }

                    // Loading shows the progress state and blocks further taps until another state
                    // arrives.
                    ResourceState.Loading -> {
                        binding.removeUserButton.showProgress()
                        binding.removeUserButton.isClickable = false
                    }

                    ResourceState.Error -> {
                        binding.removeUserButton.showText()
                        binding.removeUserButton.isClickable = true
                        // Resetting to null, which the null check above skips, keeps a re-attached
                        // observer from showing this error again.
                        viewModel.removeUserResult.postValue(null)
                        dispatchResource(
                            it,
                            ErrorBannerState(getString(R.string.update_leaderboard_name_error)),
                            binding.snackbarLayout,
                        )
                    }

                    else -> {}
                }
                Timber.e("end manage subscription remove bottom sheet")
            }
        }
    }

    override fun onContentReady() {
        Timber.e("start of manage listeners remove bottom sheet")
        // Each tap posts Loading, which the observer turns into a progress button that ignores
        // taps. removeUser then runs in the view model's scope, and its outcome comes back through
        // removeUserResult.
        binding.removeUserButton.clicks().subscribe {
            val settingsViewModel = viewModel
            settingsViewModel.removeUserResult.postLoading()
            settingsViewModel.viewModelScope.launch {
                settingsViewModel.removeUser()
            }
        }.isDisposed

        binding.btnClose.clicks().subscribe {
            // Clearing the selection stops a later sheet from showing this user.
            viewModel.selectedUser = null
            this.dismiss()
        }.isDisposed
        Timber.e("end of manage listeners remove bottom sheet")
    }

}
