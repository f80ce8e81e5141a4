/*
 * Unwraps a lazy Number as a Float; a non-Number value throws ClassCastException.
 */
package app.chatui

internal class FloatValueSupplier(
  private val lazy: Lazy<*>
) : () -> Float {
  override fun invoke(): Float = (lazy.value as Number).toFloat()
}
