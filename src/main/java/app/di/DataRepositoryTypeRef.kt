/*
 * Another TypeReference subclass whose type argument is network.DataRepository, for token lookups.
 */
package app.di

import network.DataRepository
import app.di.TypeReference

internal class DataRepositoryTypeRef : TypeReference<DataRepository>()
