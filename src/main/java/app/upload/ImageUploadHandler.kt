package app.upload

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import app.util.postLoading
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import profile.ProfileViewModel
import profile.saveProfileImage
import timber.log.Timber

/**
 * Result of the image picker opened by [ProfilePictureOptionsSheet]: the picked (cropped) image is
 * uploaded as the new profile picture and the sheet closes. A cancelled pick changes nothing.
 */
class ImageUploadHandler(private val sheet: ProfilePictureOptionsSheet) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) return
        val resolver = sheet.requireContext().contentResolver
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
        if (bytes == null) {
            Timber.w("Picked image could not be read: $uri")
            return
        }
        val mimeType = resolver.getType(uri) ?: "image/jpeg"
        val part = MultipartBody.Part.createFormData(
            "file",
            uri.lastPathSegment ?: "profile.jpg",
            bytes.toRequestBody(mimeType.toMediaTypeOrNull())
        )
        // The profile's view model, which the sheet's viewModel property also reads: the upload outlives the sheet.
        val viewModel = ViewModelProvider(sheet.requireParentFragment(), ProfileViewModelFactory(sheet))[ProfileViewModel::class.java]
        viewModel.profileImageUpdateResult.postLoading()
        viewModel.saveProfileImage(part)
        sheet.dismiss()
    }
}
