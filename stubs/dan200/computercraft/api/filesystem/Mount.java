// Stand-in for CC: Tweaked's Mount: a read-only part of a computer's file system.
package dan200.computercraft.api.filesystem;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;
import java.util.List;

public interface Mount {
    /** Paths are relative to the mount, '/'-separated, "" being its root. */
    boolean exists(String path) throws IOException;

    boolean isDirectory(String path) throws IOException;

    /** Adds the names of the entries in the directory to contents. */
    void list(String path, List<String> contents) throws IOException;

    long getSize(String path) throws IOException;

    SeekableByteChannel openForRead(String path) throws IOException;
}
