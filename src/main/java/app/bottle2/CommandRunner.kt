package app.bottle2

import java.io.BufferedReader
import java.io.InputStreamReader

/** Runs small shell commands for the device checks. */
object CommandRunner {
    /**
     * True when [command] runs and prints at least one line; a command that cannot be started
     * counts as no output.
     */
    fun commandHasOutput(vararg command: String): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(command)
            BufferedReader(InputStreamReader(process.inputStream)).use { it.readLine() != null }
        } catch (e: Exception) {
            false
        } finally {
            process?.destroy()
        }
    }
}
