/*
 * Keeps app.chat.HealthViewModel, not health.viewmodel's class, as its supertype.
 */
package app.di

import app.chat.HealthViewModel

internal class AuthConfigTypeToken : TypeReference<HealthViewModel>() {
}
