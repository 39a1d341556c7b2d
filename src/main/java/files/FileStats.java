package files;

import java.io.File;

/**
 * Size of a file as it stands on disk; a missing file has size 0.
 */
public final class FileStats {
    private final long size;

    private FileStats(long size) {
        this.size = size;
    }

    public static FileStats of(File file) {
        return new FileStats(file != null && file.isFile() ? file.length() : 0L);
    }

    public long size() {
        return size;
    }
}
