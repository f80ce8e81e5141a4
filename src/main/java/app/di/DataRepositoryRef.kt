/*
 * Fixes TypeReference's type argument to network.DataRepository for type-token lookups.
 */
package app.di

import network.DataRepository
import app.di.TypeReference

internal class DataRepositoryRef : TypeReference<DataRepository>()
