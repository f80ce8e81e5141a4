package app.di

import app.data.AccountRepository
import org.kodein.type.r_2

/**
 * BindRepositoryImplProvider reads this for RepositoryImpl's AccountRepository argument.
 */
internal class RepositoryImplAccountRepositoryTypeRef : r_2<AccountRepository>()
