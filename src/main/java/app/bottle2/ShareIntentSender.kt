/*
 * Runs once a short dynamic link is built. It opens the system share sheet with the subject, and
 * with the text followed by the short link on its own line.
 */
package app.bottle2

import android.content.Context
import android.content.Intent

class ShareIntentSender(

    val context: Context,
    val subject: String,
    val text: String

) : (com.google.firebase.dynamiclinks.ShortDynamicLink) -> Unit {

    override fun invoke(p1: com.google.firebase.dynamiclinks.ShortDynamicLink) {
        val shortLink = p1.shortLink

        val flowchartLink = p1.previewLink

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TITLE, subject)
            putExtra(Intent.EXTRA_TEXT, "$text\n$shortLink")
        }
        context.startActivity(Intent.createChooser(sendIntent, subject))
    }
}
