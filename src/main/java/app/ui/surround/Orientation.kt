/*
 * Four orientation values: horizontal and vertical, each with a middle variant.
 */
package app.ui.surround

enum class Orientation {
  HORIZONTAL,
  HORIZONTAL_MIDDLE,
  VERTICAL,
  VERTICAL_MIDDLE
}
