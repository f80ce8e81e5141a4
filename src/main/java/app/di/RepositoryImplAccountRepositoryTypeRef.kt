/*
 * Fixes the type argument to AccountRepository; BindRepositoryImplProvider's second lookup uses
 * it.
 */
package app.di

import app.data.AccountRepository
import app.di.TypeReference

internal class RepositoryImplAccountRepositoryTypeRef : TypeReference<AccountRepository>()
