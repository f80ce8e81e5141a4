/*
 * Binding factory that builds a fresh AppService without resolving any dependencies.
 */
package app.di

import injection.BindingScope
import service.AppService

internal object BindAppServiceSingleton : (BindingScope) -> AppService {
    override fun invoke(scope: BindingScope): AppService = AppService()
}
