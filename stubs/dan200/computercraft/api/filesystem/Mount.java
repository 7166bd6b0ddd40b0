// Stand-in for CC: Tweaked's Mount: a read-only part of a computer's file system; paths are relative, '/'-separated.
package dan200.computercraft.api.filesystem;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

public interface Mount {
    boolean exists(String path) throws IOException;

    SeekableByteChannel openForRead(String path) throws IOException;
}
