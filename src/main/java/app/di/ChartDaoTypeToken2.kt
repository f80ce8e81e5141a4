/*
 * Second AccountRepository token; DashboardRepositoryProvider reads its superType.
 */
package app.di

import app.data.AccountRepository

internal class ChartDaoTypeToken2 : TypeReference<AccountRepository>() {
}
