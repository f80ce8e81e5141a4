/*
 * Subclasses TypeReference with OAuthService as its only type argument.
 */
package app.di

import oauth.OAuthService

class OAuthServiceTypeRef : TypeReference<OAuthService>()
