/*
 * Carries MessagesViewModel as its generic supertype for type lookups.
 */
package app.di

import app.chat.MessagesViewModel

internal class ConfigTypeToken : TypeReference<MessagesViewModel>() {
}
