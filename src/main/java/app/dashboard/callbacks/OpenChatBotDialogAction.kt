/*
 * Callback that shows a new ChatBotDialog in the fragment's child fragment manager, tagged
 * chat_bot_dialog.
 */
package app.dashboard.callbacks

import com.quavelio.ui.dashboard.view.DashboardFragment
import app.chatui.ChatBotDialog

class OpenChatBotDialogAction(val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        ChatBotDialog().show(fragment.childFragmentManager, "chat_bot_dialog")
    }
}
