package app.di

import app.gamification.api.ScratchAndQuizApi
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ScratchAndQuizApi in superType for generic container lookups.
 */
class ScratchAndQuizApiTypeToken : TypeReference<ScratchAndQuizApi>()
