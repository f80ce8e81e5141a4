/*
 * Reuses one compiled statement for the subclass's getSql() text: createStatement compiles it
 * through the open helper after thread and transaction checks, sharedStatement keeps the first
 * compile lazily, and inUse guards it between acquire and release.
 */
package app.database

import java.util.concurrent.atomic.AtomicBoolean

internal abstract class SharedSqlStatement(private val database: AppDatabase) {

    private val inUse = AtomicBoolean(false)

    private val sharedStatement = lazy { createStatement() }

    fun createStatement(): m7.f_2 {
        val query = getSql()
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.j0().E(query)
    }

    // Hands out the shared statement once at a time; callers meanwhile get a fresh one.
    fun acquire(): m7.f_2 {
        database.assertNotMainThread()
        return if (inUse.compareAndSet(false, true)) sharedStatement.value else createStatement()
    }

    fun release(statement: m7.f_2) {
        // Identity check: releasing a freshly created statement leaves the shared slot marked
        // busy.
        if (statement === sharedStatement.value) {
            inUse.set(false)
        }
    }

    abstract fun getSql(): String
}
