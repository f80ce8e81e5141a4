/*
 * Dismisses the smart goals dialog, with both flags false, for each received item.
 */
package app.chatui

import io.reactivex.rxjava3.functions.Consumer

internal class SmartGoalsDismissConsumer<T>(private val dialog: SmartGoalsDialog) : Consumer<Unit> {
  override fun accept(t: Unit) {
    dialog.dismissDialog(false, false)
  }
}
