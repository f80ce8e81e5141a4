/*
 * Records QuizRepository as its generic supertype for runtime lookup.
 */
package app.di

import network.QuizRepository

internal class TrackerModelTypeToken : TypeReference<QuizRepository>() {
}
