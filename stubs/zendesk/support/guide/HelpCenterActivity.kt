// Stand-in for the Zendesk Support SDK's help-center screen, which no registry here serves.
package zendesk.support.guide

import android.content.Context
import zendesk.support.SupportScreen

/**
 * Shows the builder's settings as plain text, not Zendesk's help-center articles.
 */
class HelpCenterActivity : SupportScreen("Help center") {
    class Builder internal constructor() {
        private val lines = mutableListOf<String>()

        fun withContactUsButtonVisible(visible: Boolean) = apply { lines += "Contact us: $visible" }

        fun withShowConversationsMenuButton(visible: Boolean) = apply { lines += "Conversations: $visible" }

        fun show(context: Context) = show(context, HelpCenterActivity::class.java, lines)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
