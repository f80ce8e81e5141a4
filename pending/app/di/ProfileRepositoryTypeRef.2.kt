/*
 * Subclasses TypeReference with network's ProfileRepository as its type argument.
 */
package app.di

import network.ProfileRepository

class ProfileRepositoryTypeRef : TypeReference<ProfileRepository>()
