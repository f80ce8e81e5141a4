package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/** Lock object that can be shared between threads and processes.  */
class FileLock(name: String, lockDirectory: File?, val isExclusive: Boolean) {
    /**
     * Null when no lock directory is given; acquire(true) then holds only the in-process lock.
     */
    private val lockFile: File?
    private val lock: Lock
    private var channel: FileChannel? = null

    init {
        lockFile = if (lockDirectory != null) File(lockDirectory, "$name.lck") else null
        // LOCKS is a plain HashMap, so it is read and filled under its monitor; every FileLock
        // with the same name shares one ReentrantLock.
        lock = synchronized(LOCKS) {
            var result = LOCKS[name]
            if (result == null) {
                result = ReentrantLock()
                LOCKS[name] = result
            }
            result
        }
    }

    /**
     * Acquires the in-process lock and, if requested, an exclusive lock on the lock file.
     *
     * @param useFile true to also acquire the on-disk lock and false otherwise.
     */
    fun acquire(useFile: Boolean) {
        // Taken before the file lock and kept even if the file lock fails, so every acquire needs
        // a matching release.
        lock.lock()
        if (useFile) {
            try {
                if (lockFile == null) {
                    throw IOException("No lock directory was provided.")
                }
                val parentFile = lockFile.parentFile
                parentFile?.mkdirs()
                // Opening the stream creates or truncates the file; lock() blocks until no other
                // process holds it.
                val fileChannel = FileOutputStream(lockFile).channel
                try {
                    fileChannel.lock()
                } catch (e: IOException) {
                    fileChannel.close()
                    throw e
                }
                channel = fileChannel
            } catch (e: IOException) {
                // Without the lock file only the in-process lock is held.
                channel = null
            }
        }
    }

    /**
     * Releases the on-disk lock, if held, and then the in-process lock.
     */
    fun release() {
        try {
            // Closing the channel also drops its file lock.
            channel?.close()
        } catch (e: IOException) {
            /*  Ignored exception.    */
        }
        // Throws IllegalMonitorStateException if the calling thread does not hold the lock.
        lock.unlock()
    }

    companion object {
        /** In-process locks, keyed by name.     */
        private val LOCKS = HashMap<String, Lock>()
    }
}
