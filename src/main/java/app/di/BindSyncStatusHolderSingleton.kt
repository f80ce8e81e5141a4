/*
 * Public binding factory that builds a new SyncStatusHolder without any container lookups.
 */
package app.di

import injection.BindingScope
import app.sync2.SyncStatusHolder

object BindSyncStatusHolderSingleton : (BindingScope) -> SyncStatusHolder {
    override fun invoke(scope: BindingScope): SyncStatusHolder = SyncStatusHolder()
}
