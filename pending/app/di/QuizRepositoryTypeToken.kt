package app.di

import network.QuizRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps QuizRepository in superType for generic container lookups.
 */
class QuizRepositoryTypeToken : TypeReference<QuizRepository>()
