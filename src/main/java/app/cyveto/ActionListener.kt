/*
 * Single-method callback with no arguments, invoked when an action occurs.
 */
package app.cyveto

interface ActionListener {
    fun onAction()
}
