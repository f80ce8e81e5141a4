package app.di

import app.data.AccountRepository
import app.di.TypeReference as r_2

/**
 * BindRepositoryImplProvider reads this for RepositoryImpl's AccountRepository argument.
 */
internal class RepositoryImplAccountRepositoryTypeRef : r_2<AccountRepository>()
