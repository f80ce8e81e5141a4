// Stand-in for the Zendesk Support SDK's list of the user's requests, which no registry here serves.
package zendesk.support.requestlist

import android.content.Context
import android.view.View
import android.widget.TextView
import zendesk.support.Support
import zendesk.support.SupportScreen

class RequestListActivity : SupportScreen("My requests") {
    /** The requests sent so far, newest first, or that there are none. */
    override fun content(header: TextView, lines: List<String>): View = header.apply {
        val requests = Support.INSTANCE.requests.reversed()
        append("\n" + if (requests.isEmpty()) "No requests yet" else requests.joinToString("\n") { "#${it.id} ${it.description}" })
    }

    class Builder internal constructor() {
        private val lines = mutableListOf<String>()

        fun withContactUsButtonVisible(visible: Boolean) = apply { lines += "Contact us: $visible" }

        fun show(context: Context) = show(context, RequestListActivity::class.java, lines)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
