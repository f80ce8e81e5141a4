/*
 * Fixes TypeReference's type argument to app.data.AccountRepository for type-token lookups.
 */
package app.di

import app.data.AccountRepository
import app.di.TypeReference

internal class AccountRepositoryTypeRef : TypeReference<AccountRepository>()
