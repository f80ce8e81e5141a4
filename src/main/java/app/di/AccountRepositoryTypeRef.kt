package app.di

import app.data.AccountRepository
import app.di.TypeReference as r_2

/**
 * Same type argument as RepositoryImplAccountRepositoryTypeRef, but a separate class.
 */
internal class AccountRepositoryTypeRef : r_2<AccountRepository>()
