/*
 * Fixes TypeReference's type argument to androidx ViewModelStore for type-token lookups.
 */
package app.di

import app.di.TypeReference

internal class ViewModelStoreTypeRef : TypeReference<androidx.lifecycle.ViewModelStore>()
