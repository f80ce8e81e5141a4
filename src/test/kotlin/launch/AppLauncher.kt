package launch

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Starts the app's launcher activity under Robolectric outside the test suite (`mvn -Plaunch process-test-classes`). */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchScreen::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
