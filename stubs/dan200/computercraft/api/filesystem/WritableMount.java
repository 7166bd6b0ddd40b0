// Stand-in for CC: Tweaked's WritableMount: a part of a computer's file system that can also be written to.
package dan200.computercraft.api.filesystem;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.OpenOption;
import java.util.Set;

public interface WritableMount extends Mount {
    void makeDirectory(String path) throws IOException;

    void delete(String path) throws IOException;

    /** Opens a file for writing, with options such as StandardOpenOption.WRITE, CREATE, TRUNCATE_EXISTING or APPEND. */
    SeekableByteChannel openFile(String path, Set<OpenOption> options) throws IOException;

    long getRemainingSpace() throws IOException;

    long getCapacity();
}
