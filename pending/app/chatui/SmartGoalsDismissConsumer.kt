package app.chatui

import app.rx.Consumer

internal class SmartGoalsDismissConsumer<T>(private val dialog: SmartGoalsDialog) : Consumer<Unit> {
  override fun accept(t: Unit) {
    // Each click event received closes the dialog.
    dialog.dismissDialog(false, false)
  }
}
