/*
 * Game kinds, each with its lowercase string value.
 */
package app.domain

enum class GameType(val value: String) {
    QUIZ(value = "quiz"),
    SCRATCH(value = "scratch")
}
