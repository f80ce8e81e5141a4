// Stand-in for com.github.Drjacky:ImagePicker (ImageProvider enum), which no registry serves.
package com.github.drjacky.imagepicker.constant

/** Where the picker takes the image from. */
enum class ImageProvider {
    GALLERY,
    CAMERA,
    BOTH,
}
