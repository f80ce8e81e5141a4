/*
 * Edits the user's nickname through the shared profile view model. Typed text is copied into
 * viewModel.nickname as it changes, and blank input is replaced by the user's first and last name.
 * The stored nickname fills the field when the user value arrives. Saving marks the update result
 * as loading and hands the new nickname to the health repository. It then launches
 * SaveNicknameContinuation with the nickname as a form body plus the old nickname, and dismisses.
 */
package app.upload

import android.text.InputType
import androidx.lifecycle.viewModelScope
import app.util.ViewUtils.hide
import com.jakewharton.rxbinding4.widget.textChanges
import app.util.postLoading
import com.quavelio.R
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import profile.SaveNicknameContinuation

/**
 * Base bottom sheet for editing one profile value. It inflates a shared layout with a text field,
 * a radio group, a unit button, a title, a validation message and save, close and cancel buttons.
 * Subclasses supply the title and save(). This class sends btSave clicks to save() and close or
 * cancel clicks to dismiss(). It shows the keyboard during setup and hides it on dismissal. The
 * validation text comes from viewModel.nicknameInput, and its visibility follows
 * viewModel.isLoading.
 */
class EditNicknameSheet : EditValueSheet() {
    override fun dismiss() {
        // The view model outlives the sheet, so the draft is cleared before the base dismissal
        // runs.
        viewModel.nickname.value = ""
        super.dismiss()
    }

    override fun onContentReady() {
        super.onContentReady()
        val nicknameChanges = binding!!.etNewValue.textChanges()
        val nicknameObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<CharSequence> { it ->
            // An empty input falls back to the user's full name
            if (it.isBlank()) {
                // If the user value is null, blank input leaves the previous nickname value in
                // place.
                viewModel.user.value?.let { user ->
                    val fullName = user.firstName + " " + user.lastName
                    viewModel.nickname.value = fullName
                }
            } else {
                viewModel.nickname.value = it.toString()
            }
        })
        nicknameChanges.subscribe(nicknameObserver)
        nicknameObserver.isDisposed
    }

    override fun setupObservers() {
        super.setupObservers()
        viewModel.user.observe(viewLifecycleOwner, NicknameTextObserver(this))
    }

    override fun setupViews() {
        super.setupViews()
        binding!!.rbOptions.hide()
        binding!!.rbUnit.text = profile.ProfileViewModel.getHeightUnitLabel()
        binding!!.etNewValue.inputType = InputType.TYPE_CLASS_TEXT
    }

    override fun getTitle(): String {
        return getString(R.string.edit_nickname)
    }

    override fun save() {
        // Read before anything is saved, so the continuation gets the nickname as it was.
        val oldNickname = viewModel.user.value?.nickname.orEmpty()
        val newNickname = viewModel.nickname.value.orEmpty()
        timber.log.Timber.d("oldNickname $oldNickname")
        timber.log.Timber.d("newNickname $newNickname")
        viewModel.nicknameUpdateResult.postLoading()
        viewModel.healthRepository.setNickname(newNickname)
        // The body is built before dismiss() below resets the nickname to "", so it carries the
        // new value.
        val body = viewModel.nickname.value.orEmpty()
            .toRequestBody(MultipartBody.FORM)
        viewModel.viewModelScope.launch(
            block = SaveNicknameContinuation(
                viewModel,
                body,
                oldNickname,
                null
            )
        )

        dismiss()
    }
}
