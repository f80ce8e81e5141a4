/*
 * Dismisses the ultimate goal dialog, with both flags false, on every received item.
 */
package app.chatui

import io.reactivex.rxjava3.functions.Consumer

internal class UltimateGoalDismissConsumer<T>(private val dialog: UltimateGoalDialog) :
    Consumer<Unit> {
  override fun accept(t: Unit) {
    dialog.dismissDialog(false, false)
  }
}
