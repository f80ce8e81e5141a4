// Stand-in for com.github.Drjacky:ImagePicker (ImagePickerActivity), which no registry serves.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Lets the user pick one image from the gallery (ACTION_GET_CONTENT, limited to the MIME types in
 * "extra.mime_types") and returns RESULT_OK with the picked image's Uri as the result's data, or
 * RESULT_CANCELED when nothing was picked. Cropping and resizing extras are accepted and ignored.
 */
class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val mimeTypes = intent.getStringArrayExtra(EXTRA_MIME_TYPES)?.takeIf { it.isNotEmpty() }
        val pick = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
            if (mimeTypes != null) putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        @Suppress("DEPRECATION")
        startActivityForResult(pick, REQUEST_PICK)
    }

    @Deprecated("Activity result of the gallery pick")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        val uri = data?.data
        if (resultCode == RESULT_OK && uri != null) {
            setResult(RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private companion object {
        const val REQUEST_PICK = 1
        const val EXTRA_MIME_TYPES = "extra.mime_types"
    }
}
