/*
 * Records app.data.DataRepository, not network.DataRepository, as its supertype.
 */
package app.di

import app.data.DataRepository

internal class ReportDaoTypeToken : TypeReference<DataRepository>() {
}
