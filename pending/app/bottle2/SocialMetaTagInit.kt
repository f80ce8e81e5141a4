package app.bottle2

import android.net.Uri

class SocialMetaTagInit(
    val title: String,
    val imageUrl: String?,
    val description: String,
) : (hl.d_2) -> Unit {
    override fun invoke(p1: hl.d_2) {
        p1.a.putString("st", title)
        // With a null imageUrl the image entry is omitted entirely. Title and description are
        // always written.
        if (imageUrl != null) {
            p1.a.putParcelable("si", Uri.parse(imageUrl))
        }
        p1.a.putString("sd", description)
    }
}
