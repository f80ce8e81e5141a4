// Stand-in for the Zendesk Support SDK's list of the user's requests, which no registry here serves.
package zendesk.support.requestlist

import android.content.Context
import zendesk.support.SupportScreen

class RequestListActivity : SupportScreen("My requests") {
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
