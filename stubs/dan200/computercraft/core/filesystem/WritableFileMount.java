// Stand-in for CC: Tweaked's folder-backed writable mount: real files in a folder, with a byte capacity.
package dan200.computercraft.core.filesystem;

import dan200.computercraft.api.filesystem.WritableMount;
import java.io.IOException;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class WritableFileMount implements WritableMount {
    private final Path root;
    private final long capacity;

    public WritableFileMount(Path root, long capacity) {
        this.root = root.toAbsolutePath().normalize();
        this.capacity = capacity;
    }

    private Path resolve(String path) throws IOException {
        Path result = root;
        for (String part : path.replace('\\', '/').split("/")) {
            if (part.equals("..")) throw new IOException("/" + path + ": Invalid Path");
            if (!part.isEmpty() && !part.equals(".")) result = result.resolve(part);
        }
        return result;
    }

    @Override
    public boolean exists(String path) throws IOException {
        Path file = resolve(path);
        return file.equals(root) || Files.exists(file);
    }

    @Override
    public SeekableByteChannel openForRead(String path) throws IOException {
        Path file = resolve(path);
        if (!Files.isRegularFile(file)) throw new IOException("/" + path + ": No such file");
        return Files.newByteChannel(file, StandardOpenOption.READ);
    }

    @Override
    public SeekableByteChannel openFile(String path, Set<OpenOption> options) throws IOException {
        Path file = resolve(path);
        if (file.equals(root) || Files.isDirectory(file)) throw new IOException("/" + path + ": Cannot write to directory");
        Set<OpenOption> opts = new HashSet<>(options);
        opts.add(StandardOpenOption.WRITE);
        opts.add(StandardOpenOption.CREATE);
        Files.createDirectories(file.getParent());
        return Files.newByteChannel(file, opts);
    }

    @Override
    public long getRemainingSpace() throws IOException {
        if (!Files.exists(root)) return capacity;
        try (Stream<Path> walk = Files.walk(root)) {
            // Only file lengths are counted here; CC: Tweaked's mount also charges a minimum size
            // for each file and directory, and refuses a write as soon as it would go past the
            // capacity.
            return Math.max(0, capacity - walk.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum());
        }
    }
}
