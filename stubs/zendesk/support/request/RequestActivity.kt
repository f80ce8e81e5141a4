// Stand-in for the Zendesk Support SDK's new-request screen, which no registry here serves.
package zendesk.support.request

import android.content.Context
import java.io.File
import zendesk.support.CustomField
import zendesk.support.SupportScreen

class RequestActivity : SupportScreen("New request") {
    class Builder internal constructor() {
        private val lines = mutableListOf<String>()

        fun withCustomFields(fields: List<CustomField>) = apply { fields.forEach { lines += "${it.id}: ${it.value}" } }

        fun withTags(vararg tags: String) = apply { lines += "Tags: ${tags.joinToString()}" }

        fun withFiles(files: List<File>) = apply { files.forEach { lines += "File: ${it.name}" } }

        fun withRequestId(id: String) = apply { lines += "Request: $id" }

        fun show(context: Context) = show(context, RequestActivity::class.java, lines)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
