package app.di

import app.data.AccountRepository
import org.kodein.type.r_2

/**
 * Same type argument as RepositoryImplAccountRepositoryTypeRef, but a separate class.
 */
internal class AccountRepositoryTypeRef : r_2<AccountRepository>()
