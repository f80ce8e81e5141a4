/*
 * Records app.data.AccountRepository as its generic supertype for lookups.
 */
package app.di

import app.data.AccountRepository

internal class ChartDaoTypeToken : TypeReference<AccountRepository>() {
}
