/*
 * Names TenantService, imported as LocalSource, as a TypeReference type argument.
 */
package app.di

import app.gamification.api.TenantService as LocalSource

class LocalSourceTypeToken : TypeReference<LocalSource>()
