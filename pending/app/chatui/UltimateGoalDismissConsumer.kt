package app.chatui

import app.rx.Consumer

internal class UltimateGoalDismissConsumer<T>(private val dialog: UltimateGoalDialog) :
    Consumer<Unit> {
  override fun accept(t: Unit) {
    // Each click event received closes the dialog.
    dialog.dismissDialog(false, false)
  }
}
