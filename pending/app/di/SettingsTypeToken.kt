/*
 * Subclasses TypeReference so providers can read AppService back through superType.
 */
package app.di

import service.AppService

internal class SettingsTypeToken : TypeReference<AppService>() {
}
