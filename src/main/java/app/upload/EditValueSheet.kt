package app.upload

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.databinding.EditProfileBottomsheetBinding as EditProfileBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.hideKeyboard
import app.util.setButtonText
import app.util.showKeyboard
import com.quavelio.R
import profile.ProfileViewModel

abstract class EditValueSheet : BaseBottomSheetDialogFragment<EditProfileBinding>() {
    /**
     * The view model is the profile screen's (its store), so a save outlives the sheet and the
     * profile sees its result. The factory gets this fragment and no extra argument.
     */
    val viewModel: ProfileViewModel by createViewModelLazy(
        ProfileViewModel::class,
        { requireParentFragment().viewModelStore },
        factoryProducer = { ProfileViewModelFactory(this, null) }
    )

    /**
     * Runs on every save click. Dismissing afterwards is left to the implementation.
     */
    abstract fun save()

    override fun dismiss() {
        // Hides the keyboard while the binding still exists, before the base dismissal.
        binding!!.etNewValue.hideKeyboard()
        super.dismiss()
    }

    override fun getSheetHeight(): Int {
        // 0 keeps the layout's own height, so the sheet follows its content.
        return 0
    }

    override fun onContentReady() {
        val saveClicks = binding!!.btSave.clicks()
        // Each click calls save() again, so every tap before the sheet closes starts another save.
        val saveObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> { save() })
        saveClicks.subscribe(saveObserver)
        saveObserver.isDisposed

        val closeClicks = binding!!.btClose.clicks()
        val closeObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> { dismiss() })
        closeClicks.subscribe(closeObserver)
        closeObserver.isDisposed

        val cancelClicks = binding!!.btCancel.clicks()
        val cancelObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> { dismiss() })
        cancelClicks.subscribe(cancelObserver)
        cancelObserver.isDisposed
    }

    override fun setupObservers() {
        // The message text and its visibility come from two separate LiveData sources.
        viewModel.nicknameInput.observe(viewLifecycleOwner, ValidationMessageObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, ValidationVisibilityObserver(this))
    }

    override fun setupViews() {
        val binding = binding!!
        binding.btSave.setButtonText(getString(R.string.save))
        binding.btCancel.setButtonText(getString(R.string.cancel))
        binding.tvTitle.text = getTitle()
        // The field gets focus and the keyboard as soon as the views are set up.
        binding.etNewValue.showKeyboard()
    }

    override fun inflateBinding(): EditProfileBinding {
        // Inflated without a parent; the lookups below must find each required view or the method
        // throws.
        val view = layoutInflater.inflate(R.layout.edit_profile_bottomsheet, null, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.btCancel
        val btCancel = view.findViewById<Button>(R.id.btCancel)
        if (btCancel != null) {
            missingId = R.id.btClose
            val btClose = view.findViewById<ImageView>(R.id.btClose)
            if (btClose != null) {
                missingId = R.id.btSave
                val btSave = view.findViewById<Button>(R.id.btSave)
                if (btSave != null) {
                    missingId = R.id.etNewValue
                    val etNewValue = view.findViewById<EditText>(R.id.etNewValue)
                    if (etNewValue != null) {
                        missingId = R.id.llEdit
                        // llEdit and llValue are only checked for presence; neither is passed to
                        // the binding.
                        if (view.findViewById<LinearLayout>(R.id.llEdit) != null) {
                            missingId = R.id.llValue
                            if (view.findViewById<LinearLayout>(R.id.llValue) != null) {
                                missingId = R.id.rbOptions
                                val rbOptions = view.findViewById<RadioGroup>(R.id.rbOptions)
                                if (rbOptions != null) {
                                    missingId = R.id.rbUnit
                                    val rbUnit = view.findViewById<RadioButton>(R.id.rbUnit)
                                    if (rbUnit != null) {
                                        // The layout root must be a ConstraintLayout, otherwise
                                        // this cast throws ClassCastException.
                                        val rootLayout = view as ConstraintLayout
                                        missingId = R.id.tvTitle
                                        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                                        if (tvTitle != null) {
                                            missingId = R.id.tvValidationError
                                            val tvValidationError = view.findViewById<TextView>(R.id.tvValidationError)
                                            if (tvValidationError != null) {
                                                // Constructor order: root, cancel, close, save,
                                                // field, options, unit, title, validation text.
                                                return EditProfileBinding(
                                                    rootLayout,
                                                    btCancel,
                                                    btClose,
                                                    btSave,
                                                    etNewValue,
                                                    rbOptions,
                                                    rbUnit,
                                                    tvTitle,
                                                    tvValidationError
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if etNewValue is absent, the chain stops with missingId set to R.id.etNewValue,
        // so the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Shown as the sheet's heading by setupViews().
     */
    abstract fun getTitle(): String
}
