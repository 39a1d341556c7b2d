/*
 * Wraps a Sink so that I/O failures from write, flush or close are passed to onException instead
 * of thrown. After any failure, later writes are discarded rather than attempted.
 */
package io.diskcache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class FaultHidingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {

    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        // After a failure, skip still consumes byteCount bytes from source, so the caller's buffer
        // drains as if written. For example, a 512-byte write is dropped but source shrinks by
        // 512.
        if (failed) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

}
