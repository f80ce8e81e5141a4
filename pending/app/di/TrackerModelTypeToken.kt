package app.di

import network.QuizRepository
import org.kodein.type.TypeReference

/**
 * Captures network.QuizRepository so superType can build a Kodein type token.
 */
internal class TrackerModelTypeToken : TypeReference<QuizRepository>() {
}
