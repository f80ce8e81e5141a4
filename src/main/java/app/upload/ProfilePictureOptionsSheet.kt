/*
 * Bottom sheet for choosing a new profile picture from the gallery or deleting the current one.
 * The delete button shows only while the user has a picture and needs two taps. The first tap
 * hides the choose button and asks for confirmation; the second starts the deletion and dismisses.
 * Choosing starts the image picker activity through a launcher registered in setupViews, and
 * ImageUploadHandler receives its result. The view model comes from the parent fragment's store,
 * as in the edit sheets.
 */
package app.upload

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.databinding.ProfilePictureOptionsSheetBinding as DialogButtonsBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.postLoading
import com.quavelio.R
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.github.drjacky.imagepicker.constant.ImageProvider
import kotlinx.coroutines.launch
import profile.DeleteProfilePicContinuation
import profile.ProfileViewModel

class ProfilePictureOptionsSheet : BaseBottomSheetDialogFragment<DialogButtonsBinding>() {

    private val themeRes: Int = R.style.BottomSheetDialogTheme_Primary

    /**
     * Assigned in setupViews(); openImagePicker() throws UninitializedPropertyAccessException if
     * it runs before that.
     */
    private lateinit var choosePhotoLauncher: ActivityResultLauncher<Intent>
    /**
     * Counts delete taps for this sheet instance and is never reset.
     */
    private var selectionCount = 0

    private val viewModel: ProfileViewModel by createViewModelLazy(
        ProfileViewModel::class,
        { requireParentFragment().viewModelStore },
        factoryProducer = { ProfileViewModelFactory(this, null) }
    )

    override val themeResId: Int get() = themeRes

    override fun getSheetHeight(): Int {
        // Reads the height from a freshly inflated copy of the layout, not from the sheet's own
        // binding.
        return inflateBinding().root.height
    }

    override fun onContentReady() {
        binding!!.apply {
            // The first tap asks for confirmation, the second one deletes the picture
            val deleteClicks = deletePhotoButton.clicks()
            val deleteObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
                // Tap 1 sets the count to 1 and asks for confirmation. Tap 2 sets it to 2 and
                // deletes. Any further tap matches neither branch and does nothing.
                selectionCount += 1
                if (selectionCount == 1) {
                    choosePhotoButton.hide()
                    tvTitle.text = getString(R.string.are_you_sure)
                } else if (selectionCount == 2) {
                    // Loading is posted before the coroutine starts, so observers see it before
                    // any result.
                    viewModel.deleteProfilePicResult.postLoading()
                    // Runs in the view model's scope, so the deletion continues after dismiss()
                    // below.
                    viewModel.viewModelScope.launch(
                        block = DeleteProfilePicContinuation(viewModel, null)
                    )
                    dismiss()
                }
            })
            deleteClicks.subscribe(deleteObserver)
            deleteObserver.isDisposed

            val chooseClicks = choosePhotoButton.clicks()
            val chooseObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
                // requireActivity() throws if the fragment is no longer attached to an activity.
                openImagePicker(requireActivity())
            })
            chooseClicks.subscribe(chooseObserver)
            chooseObserver.isDisposed

            val closeClicks = btnClose.clicks()
            val closeObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
                dismiss()
            })
            closeClicks.subscribe(closeObserver)
            closeObserver.isDisposed
        }
    }

    private fun openImagePicker(activity: FragmentActivity) {
        // Only PNG and JPEG images are offered by the picker.
        val mimeTypes = arrayOf("image/png", "image/jpg", "image/jpeg")
        val provider = ImageProvider.GALLERY
        val intent = Intent(activity, ImagePickerActivity::class.java)
        val extras = Bundle()
        // These extras are read by ImagePickerActivity under these exact key strings.
        extras.putSerializable("extra.image_provider", provider)
        extras.putStringArray("extra.mime_types", mimeTypes)
        // Cropping is on, with an oval shape and free-style adjustment, for a single image.
        extras.putBoolean("extra.crop_oval", true)
        extras.putBoolean("extra.crop_free_style", true)
        extras.putBoolean("extra.crop", true)
        extras.putBoolean("extra.multiple", false)
        extras.putFloat("extra.crop_x", 0.0f)
        extras.putFloat("extra.crop_y", 0.0f)
        extras.putSerializable("extra.output_format", null)
        // Size bounds passed to the picker: 640 wide and 480 high, without keeping the ratio.
        extras.putInt("extra.max_width", 640)
        extras.putInt("extra.max_height", 480)
        extras.putBoolean("extra.keep_ratio", false)
        intent.putExtras(extras)
        // The picker's result reaches ImageUploadHandler, registered with this launcher.
        choosePhotoLauncher.launch(intent)
    }

    override fun setupObservers() {
        // Drives the delete button's visibility from the user's picture field.
        viewModel.user.observe(viewLifecycleOwner, DeletePhotoVisibilityObserver(this))
    }

    override fun setupViews() {
        // The Activity Result API requires registration before the fragment reaches STARTED.
        // openImagePicker() depends on this launcher.
        choosePhotoLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            ImageUploadHandler(this)
        )
    }

    override fun inflateBinding(): DialogButtonsBinding {
        // Same lookup pattern as EditValueSheet: missingId names the first view that is not found.
        val view = layoutInflater.inflate(R.layout.profile_picture_options_sheet, null, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.btnClose
        val btnClose = view.findViewById<AppCompatImageView>(R.id.btnClose)
        if (btnClose != null) {
            missingId = R.id.choosePhotoButton
            val choosePhotoButton = view.findViewById<Button>(R.id.choosePhotoButton)
            if (choosePhotoButton != null) {
                missingId = R.id.deletePhotoButton
                val deletePhotoButton = view.findViewById<Button>(R.id.deletePhotoButton)
                if (deletePhotoButton != null) {
                    // The layout root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    missingId = R.id.tvTitle
                    val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                    if (tvTitle != null) {
                        return DialogButtonsBinding(
                            root,
                            btnClose,
                            choosePhotoButton,
                            deletePhotoButton,
                            tvTitle
                        )
                    }
                }
            }
        }
        // Example: if deletePhotoButton is absent, the message names R.id.deletePhotoButton.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
