/*
 * Each queued wrapper calls scheduleNext in finally, so a finished or throwing task passes control
 * on; lock guards tasks and active together.
 */
package app.database

import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs the submitted tasks one after another on the given executor.
internal class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private val lock = Any()

    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            }.also {
                if (active == null) scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            // An empty queue sets active to null, so the next execute restarts the chain.
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
