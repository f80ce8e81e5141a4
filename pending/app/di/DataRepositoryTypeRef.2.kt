/*
 * Subclasses TypeReference with DataRepository as its only type argument.
 */
package app.di

import network.DataRepository

class DataRepositoryTypeRef : TypeReference<DataRepository>()
