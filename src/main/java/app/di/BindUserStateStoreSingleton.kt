/*
 * Binding factory that constructs a fresh UserStateStore with no dependencies resolved.
 */
package app.di

import app.data.remote.UserStateStore
import injection.BindingScope

internal object BindUserStateStoreSingleton : (BindingScope) -> UserStateStore {
    override fun invoke(scope: BindingScope): UserStateStore = UserStateStore()
}
