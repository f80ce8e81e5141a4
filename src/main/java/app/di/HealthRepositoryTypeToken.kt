/*
 * Token class whose TypeReference argument is network.HealthRepository, used for container
 * lookups.
 */
package app.di

import network.HealthRepository

class HealthRepositoryTypeToken : TypeReference<HealthRepository>()
