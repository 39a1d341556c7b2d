/*
 * Adapts a DiskLruCache journal to the DiskCache interface, storing each entry as a metadata file
 * and a data file. Every lookup or edit hashes the caller's key first. The journal's snapshots and
 * editors are wrapped in DiskSnapshot and DiskEditor, which expose the two files by index and
 * forward close and commit. Each wrapper can open the other, so a reader can start an edit and an
 * editor can reopen a snapshot.
 */
package io.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache2(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : DiskCache {

    private val journal = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupContext = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2, // 0 as metadata, 1 as data
    )

    /**
     * Returns null whenever the journal does not hand out an editor for the hashed key.
     */
    override fun edit(key: String): DiskCache.Editor? = journal
        .edit(key = keyFor(key))
        ?.run(::DiskEditor)

    /**
     * The key is hashed with MD5 and hex-encoded, giving 32 lowercase hex characters for any
     * input, so arbitrary keys map to fixed-length names. Both get and edit use this, which is why
     * they find the same entry.
     */
    private fun keyFor(key: String): String = key
        .encodeUtf8()
        .md5()
        .hex()

    override operator fun get(key: String): DiskCache.Snapshot? = journal
        .get(key = keyFor(key))
        ?.run(::DiskSnapshot)

    /**
     * Holds an open journal snapshot; callers must close it to release the entry.
     */
    class DiskSnapshot(private val snapshot: DiskLruCache.Snapshot) : DiskCache.Snapshot {

        override fun openEditor(): DiskCache.Editor? = snapshot
            .edit()
            ?.run(::DiskEditor)

        override val metadata: Path
            get() = snapshot.file(0)

        override val data: Path
            get() = snapshot.file(1)

        override fun close() {
            snapshot.close()
        }
    }

    class DiskEditor(private val editor: DiskLruCache.Editor) : DiskCache.Editor {
        override fun openSnapshot(): DiskCache.Snapshot? = editor
            .openSnapshot()
            ?.run(::DiskSnapshot)

        override val metadata: Path
            get() = editor.file(0)
        override val data: Path
            get() = editor.file(1)

        /**
         * Commit is forwarded to the journal editor, which publishes what was written to the
         * metadata and data paths as the entry.
         */
        override fun commit() {
            editor.commit()
        }

    }

    companion object

}
