/*
 * Empty callback; DashboardHeader creates one as the default battery click handler.
 */
package app.bottle.ui

internal class NoOpCallback: () -> Unit {

    override fun invoke() {

    }

}
