/*
 * Subclasses TypeReference with HealthRepository as its only type argument.
 */
package app.di

import network.HealthRepository

class HealthRepositoryTypeRef : TypeReference<HealthRepository>()
