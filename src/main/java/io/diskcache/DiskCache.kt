/*
 * Defines a disk cache addressed by string keys, where each entry exposes a metadata path and a
 * data path. Snapshots read entries and editors write them, and each can open the other. The
 * Builder needs a directory set first. Its build call picks a size limit and returns a DiskCache2
 * for that directory.
 */
package io.diskcache

import android.os.StatFs
import java.io.Closeable
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

interface DiskCache {
    /** Returns an editor for the entry named [key]. */
    fun edit(key: String): Editor?

    /** Returns a snapshot of the entry named [key]. */
    fun get(key: String): Snapshot?

    val fileSystem: FileSystem

    interface Snapshot : Closeable {
        fun openEditor(): Editor?

        val metadata: Path
        val data: Path
    }

    interface Editor {
        fun openSnapshot(): Snapshot?
        fun commit()

        val metadata: Path
        val data: Path
    }

    /**
     * Holds mutable settings; set directory via directory or directoryPath before calling build.
     */
    class Builder {
        var directory: Path? = null
        var maxSize: Long = 0L
        var fileSystem: FileSystem = FileSystem.SYSTEM
        var percentOfFreeSpace = 0.02
        var minimumSize = 10L * 1024 * 1024 // 10 MB
        var maximumSize = 250L * 1024 * 1024 // 250 MB

        var dispatcher: CoroutineDispatcher = Dispatchers.IO

        fun build(): DiskCache {
            val directory = checkNotNull(this.directory) { "directory == null" }
            // A positive fraction sizes the cache from the volume. Zero or a negative value uses
            // maxSize as given.
            val size = if (percentOfFreeSpace > 0.0) {
                try {
                    val stats = StatFs(directory.toFile().absolutePath)
                    // Uses the volume's total size, not its free space. For example, 0.02 of a 100
                    // GB volume is 2 GB, which is then clamped down to 250 MB.
                    val maxSize = percentOfFreeSpace * stats.blockCountLong * stats.blockSizeLong
                    // keep the cache within the minimum and maximum size.
                    maxSize.toLong().coerceIn(minimumSize, maximumSize)
                } catch (e: Exception) {
                    // Any failure reading volume stats, such as a missing directory, falls back to
                    // the 10 MB minimum.
                    minimumSize
                }

            } else {
                this.maxSize
            }

            return DiskCache2(
                maxSize = size,
                directory = directory,
                fileSystem = fileSystem,
                cleanupDispatcher = dispatcher
            )
        }

        fun directory(directory: File) = directoryPath(directory.toOkioPath())

        fun directoryPath(directory: Path) = apply {
            this.directory = directory
        }
    }
}
