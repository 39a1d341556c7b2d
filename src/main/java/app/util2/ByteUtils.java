/*
 * Static helpers for byte arrays, array widening and quiet closing, plus two nested wrappers. One
 * passes a MediaDataSource to a MediaMetadataRetriever; the other wraps android.system.Os
 * file-descriptor calls so their checked exceptions propagate undeclared.
 */
package app.util2;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;

public class ByteUtils {

    /**
     * Two lowercase hex digits per byte; %02x prints a negative byte as its unsigned value, so
     * {0x0a, (byte) 0xff} gives "0aff". An empty array gives an empty string, and null throws
     * NullPointerException.
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            sb.append(String.format("%02x", data[i]));
        }

        return sb.toString();
    }

    /**
     * An int[] is widened into a new long[]; a long[] is returned as the same instance, not
     * copied; anything else, null included, gives null.
     */
    public static long[] toLongArray(Object obj) {
        if (obj instanceof int[]) {
            int[] iarr = (int[])obj;
            long[] larr = new long[iarr.length];
            for (int i = 0; i < iarr.length; i++) {
                larr[i] = (long)iarr[i];
            }

            return larr;
        } else if (obj instanceof long[]) {
            return (long[])obj;
        } else {
            return null;
        }
    }

    /**
     * A null argument or a prefix longer than data gives false; an empty prefix matches any
     * non-null data.
     */
    public static boolean startsWith(byte[] data, byte[] prefix) {
        if (data == null || prefix == null || data.length < prefix.length) {
            return false;
        }

        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }

        return true;
    }

    public static void closeQuietly(Closeable cl) {
        if (cl != null) {
            // A null argument is a no-op; runtime exceptions still propagate and Errors are not
            // caught, so only checked exceptions from close() are swallowed.
            try {
                cl.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignore) {
                //ignore
            }
        }
    }

    public static class MediaSourceHelper {
        public static void setDataSource(MediaMetadataRetriever mmr, MediaDataSource dataSource) {
            mmr.setDataSource(dataSource);
        }
    }

    public static class OsFileHelper {
        public static FileDescriptor dup(FileDescriptor fd) {
            try {
                return Os.dup(fd);
            } catch (Throwable ex) {
                // sneakyThrow never returns; the throw here only satisfies the compiler, while
                // Os.dup's checked ErrnoException escapes unchanged.
                throw sneakyThrow(ex);
            }
        }

        /**
         * Returns the resulting offset from Os.lseek; whence takes one of the OsConstants SEEK_
         * values.
         */
        public static long seek(FileDescriptor fd, long offset, int whence) {
            try {
                return Os.lseek(fd, offset, whence);
            } catch (Throwable ex) {
                throw sneakyThrow(ex);
            }
        }

        public static void close(FileDescriptor fd) {
            try {
                Os.close(fd);
            } catch (Throwable ex) {
                throw sneakyThrow(ex);
            }
        }

        // Rethrows the original exception, checked or not, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
