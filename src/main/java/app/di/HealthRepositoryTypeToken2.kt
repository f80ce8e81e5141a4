/*
 * A second token class that names HealthRepository as its TypeReference argument.
 */
package app.di

import network.HealthRepository

class HealthRepositoryTypeToken2 : TypeReference<HealthRepository>()
