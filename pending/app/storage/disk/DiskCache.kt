/*
 * Adapts a DiskLruCache to the Cache interface and stores each entry under the lowercase hex
 * SHA-256 digest of its string key. Reads go through get, which returns a CacheSnapshot of the
 * entry's clean file paths. Writes go through edit, whose CacheEditor hands out sinks and then
 * commits or aborts. A commit returns a new snapshot, and a snapshot's edit closes it before
 * opening an editor on the same key.
 */
package app.storage.disk

import ks.b_2
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
  maxSize: Long,
  directory: Path,
  private val fileSystem: FileSystem,
  taskRunner: b_2
) : Cache {
  private val diskLruCache = DiskLruCache(
    fileSystem = fileSystem,
    directory = directory,
    taskRunner = taskRunner,
    maxSize = maxSize
  )

  override fun fileSystem(): FileSystem = fileSystem

  /**
   * A null editor from the underlying cache stays null rather than becoming a CacheEditor.
   */
  override fun edit(key: String) = diskLruCache.edit(key.encodeUtf8().sha256().hex())
      ?.let(::CacheEditor)

  override fun get(key: String) = key.encodeUtf8().sha256().hex()
      .let { diskLruCache.get(it) }
      ?.let(::CacheSnapshot)

  override fun clear() {
    synchronized(diskLruCache) {
      diskLruCache.initialize()
      // The loop walks a copied array of the entries, not lruEntries itself, while removeEntry
      // runs on each one.
      for (entry in diskLruCache.lruEntries.values.toTypedArray()) {
        diskLruCache.removeEntry(entry)
      }
      diskLruCache.mostRecentTrimFailed = false
    }
  }

  // File index 0 holds the data, index 1 the metadata.
  class CacheEditor(val editor: DiskLruCache.DiskEditor) {
    fun newDataSink() = editor.file(0)

    fun newMetadataSink() = editor.file(1)

    fun commit(): CacheSnapshot? {
      val cache = editor.cache
      // Completing the edit and reading the entry back share one locked section on the cache.
      val snapshot = synchronized(cache) {
        editor.complete(true)
        cache.get(editor.entry.key)
      }
      return snapshot?.let(::CacheSnapshot)
    }

    fun abort() = editor.complete(false)
  }

  class CacheSnapshot(private val snapshot: DiskLruCache.DiskSnapshot) : Cache.Snapshot {
    override fun dataSink(): Path {
      check(!snapshot.closed) { "snapshot is closed" }
      return snapshot.entry.cleanFiles[0]
    }

    override fun metadataSink(): Path {
      check(!snapshot.closed) { "snapshot is closed" }
      return snapshot.entry.cleanFiles[1]
    }

    override fun close() {
      snapshot.close()
    }

    override fun edit(): CacheEditor? {
      val cache = snapshot.cache
      val editor = synchronized(cache) {
        // The snapshot is closed before the editor is requested, and both happen under the cache's
        // lock.
        snapshot.close()
        cache.edit(snapshot.entry.key)
      }
      return editor?.let(::CacheEditor)
    }
  }
}
