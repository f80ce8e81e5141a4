package app.di

import app.chat.MessagesViewModel
import org.kodein.type.TypeReference

/**
 * Captures app.chat.MessagesViewModel as a generic supertype readable at runtime.
 */
internal class ConfigTypeToken : TypeReference<MessagesViewModel>() {
}
