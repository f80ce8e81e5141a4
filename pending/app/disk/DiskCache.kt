/*
 * Holds cached bytes as an open buffered source until commit copies them into a temp file, after
 * which reads come from that file. getSource returns the stored source, or opens the committed
 * file and keeps it as the new source. Every public method locks on the instance and throws once
 * close has run. close closes any held source and deletes any committed file.
 */
package app.disk

import app.memory.closeQuietly
import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer

internal class DiskCache(
  source: BufferedSource,
  fileProvider: () -> File,
  override val listener: Cache.Listener?
) : Cache() {
  private var source: BufferedSource? = source
  private var fileProvider: (() -> File)? = fileProvider
  private var file: Path? = null
  private var closed = false

  public override fun getSource(): BufferedSource = synchronized(this) {
    checkNotClosed()
    source ?: FileSystem.SYSTEM.source(file!!).buffer().also { source = it }
  }

  override fun getFile(): Path? = synchronized(this) {
    checkNotClosed()
    file
  }

  // Copies the source into a temp file inside the cache directory on first use.
  override fun commit(): Path = synchronized(this) {
    checkNotClosed()
    file ?: run {
      val directory = fileProvider!!
        .invoke()
        .also { check(it.isDirectory) { "cacheDirectory must be a directory." } }
      File.createTempFile("tmp", null, directory)
        .toOkioPath()
        .also { file ->
          FileSystem.SYSTEM.sink(file)
            .buffer()
            .use { it.writeAll(source!!) }
          // writeAll has drained the old source, so it is dropped and the next getSource opens the
          // file instead.
          source = null
          this.file = file
          fileProvider = null
        }
    }
  }

  override fun close(): Unit = synchronized(this) {
    closed = true
    source?.closeQuietly()
    file?.let(FileSystem.SYSTEM::delete)
  }

  fun checkNotClosed() = check(!closed) { "closed" }
}
