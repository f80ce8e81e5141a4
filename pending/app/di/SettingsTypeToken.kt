package app.di

import service.AppService
import org.kodein.type.TypeReference

/**
 * Captures service.AppService as a generic supertype readable at runtime.
 */
internal class SettingsTypeToken : TypeReference<AppService>() {
}
