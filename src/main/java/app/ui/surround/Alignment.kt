/*
 * Four alignment values, each pairing top or bottom with start or end.
 */
package app.ui.surround

enum class Alignment {
  TOP_START,
  TOP_END,
  BOTTOM_START,
  BOTTOM_END
}
