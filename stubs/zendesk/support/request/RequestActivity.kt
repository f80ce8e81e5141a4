// Stand-in for the Zendesk Support SDK's new-request screen, which no registry here serves.
package zendesk.support.request

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import zendesk.support.CustomField
import zendesk.support.Support
import zendesk.support.SupportRequest
import zendesk.support.SupportScreen

/**
 * Lists the builder's settings and a text box; Send stores the request in memory, unlike Zendesk,
 * which submits it to its server.
 */
class RequestActivity : SupportScreen("New request") {
    /** A new request: what the user writes, sent with the builder's lines; an opened request: its text. */
    override fun content(header: TextView, lines: List<String>): View {
        val opened = lines.firstOrNull { it.startsWith("Request: ") }?.removePrefix("Request: ")
        val request = Support.INSTANCE.requests.firstOrNull { it.id == opened }
        if (opened != null) return header.apply { append("\n" + (request?.description ?: "No such request")) }
        val description = EditText(this).apply { id = android.R.id.edit; hint = HINT }
        val send = Button(this).apply {
            id = android.R.id.button1; text = "Send"
            setOnClickListener {
                if (description.text.isBlank()) description.error = HINT
                else {
                    val requests = Support.INSTANCE.requests
                    // Numbers requests by list size plus one, where Zendesk's server assigns
                    // request ids.
                    requests += SupportRequest((requests.size + 1).toString(), description.text.toString(), lines)
                    finish()
                }
            }
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(header); addView(description); addView(send)
        }
    }

    class Builder internal constructor() {
        private val lines = mutableListOf<String>()

        fun withCustomFields(fields: List<CustomField>) = apply { fields.forEach { lines += "${it.id}: ${it.value}" } }

        fun withTags(vararg tags: String) = apply { lines += "Tags: ${tags.joinToString()}" }

        fun withFiles(files: List<File>) = apply { files.forEach { lines += "File: ${it.name}" } }

        fun withRequestId(id: String) = apply { lines += "Request: $id" }

        fun show(context: Context) = show(context, RequestActivity::class.java, lines)
    }

    companion object {
        private const val HINT = "Describe your request"

        @JvmStatic
        fun builder() = Builder()
    }
}
