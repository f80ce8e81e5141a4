package app.di

import oauth.OAuthService
import org.kodein.type.TypeReference

/**
 * Subclassing keeps OAuthService readable in superType despite JVM generic erasure.
 */
class OAuthServiceTypeRef : TypeReference<OAuthService>()
