/*
 * Declares a start and stop pair; no call order is enforced here.
 */
package app.callback

interface StateCallbacks {
    fun stop();

    fun start();
}
