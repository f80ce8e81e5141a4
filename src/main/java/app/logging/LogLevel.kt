/*
 * Each level's tag opens every written log line in brackets, for example [ERR].
 */
package app.logging

enum class LogLevel(val tag: String) {
    Error("ERR"), ApiCall("API"), UserInteraction("UI"), Logic("LOGIC");
}
