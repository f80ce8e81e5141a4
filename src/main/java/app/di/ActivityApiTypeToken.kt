/*
 * Carries ScratchAndQuizApi as its generic supertype, read back through superType.
 */
package app.di

import app.gamification.api.ScratchAndQuizApi

internal class ActivityApiTypeToken : TypeReference<ScratchAndQuizApi>() {
}
