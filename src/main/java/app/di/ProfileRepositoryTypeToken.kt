/*
 * Token class whose TypeReference argument is network.ProfileRepository, used for container
 * lookups.
 */
package app.di

import network.ProfileRepository

class ProfileRepositoryTypeToken : TypeReference<ProfileRepository>()
