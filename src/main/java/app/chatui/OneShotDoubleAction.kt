/*
 * Calls the callback at most once per shared called flag, passing value after truncateTwoDecimals;
 * later invocations do nothing.
 */
package app.chatui

import androidx.compose.runtime.MutableState
import app.util.truncateTwoDecimals

internal class OneShotDoubleAction(
  private val callback: (Double) -> Unit,
  private val value: Double,
  private val called: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    if (!called.value) {
      called.value = true
      val v = value.truncateTwoDecimals()
      callback(v)
    }
  }
}
