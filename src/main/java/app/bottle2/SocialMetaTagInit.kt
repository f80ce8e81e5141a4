/*
 * Fills social preview tags from its fields. A null imageUrl leaves the image unset, while the
 * title and description are always written.
 */
package app.bottle2

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class SocialMetaTagInit(
    val title: String,
    val imageUrl: String?,
    val description: String,
) : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(p1: DynamicLink.SocialMetaTagParameters.Builder) {
        p1.setTitle(title)
        if (imageUrl != null) {
            p1.setImageUrl(Uri.parse(imageUrl))
        }
        p1.setDescription(description)
    }
}
