/*
 * Token class naming app.data.DataRepository, not network.DataRepository, for container lookups.
 */
package app.di

import app.data.DataRepository

class AppDataRepositoryTypeToken : TypeReference<DataRepository>()
