/*
 * Serves as both an m7.c_2 and a DatabaseOpenHelper, yet each overridden member, the delegate
 * getter and both public helpers end by throwing; only the configuration property stores a value
 * that other code in the package can set and read.
 */
package app.database

import java.io.File

internal class FrameworkOpenHelper : m7.c_2, DatabaseOpenHelper {

    private var initialized = false

    internal var configuration: DatabaseConfiguration? = null

    override val delegate: m7.c_2
        get() = throw NullPointerException()

    /**
     * Throws IllegalStateException whatever file is passed in.
     */
    fun checkCopySource(file: File) {
        throw IllegalStateException(
            "copyFromAssetPath, copyFromFile and copyFromInputStream are all null!"
        )
    }

    fun setInitialized(initialized: Boolean) {
        throw NullPointerException()
    }

    @Synchronized
    override fun close() {
        throw NullPointerException()
    }

    override fun getDatabaseName(): String? {
        throw NullPointerException()
    }

    override fun j0(): m7.b_2 {
        if (!initialized) {
            setInitialized(true)
            initialized = true
        }
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
