// Stand-in for CC: Tweaked's folder-backed writable mount: real files in a folder, with a byte capacity.
package dan200.computercraft.core.filesystem;

import dan200.computercraft.api.filesystem.WritableMount;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
            if (part.isEmpty() || part.equals(".")) continue;
            if (part.equals("..")) throw new IOException("/" + path + ": Invalid Path");
            result = result.resolve(part);
        }
        return result;
    }

    @Override
    public boolean exists(String path) throws IOException {
        Path file = resolve(path);
        return file.equals(root) || Files.exists(file);
    }

    @Override
    public boolean isDirectory(String path) throws IOException {
        Path file = resolve(path);
        return file.equals(root) || Files.isDirectory(file);
    }

    @Override
    public void list(String path, List<String> contents) throws IOException {
        Path dir = resolve(path);
        if (dir.equals(root) && !Files.exists(root)) return;
        if (!Files.isDirectory(dir)) throw new IOException("/" + path + ": Not a directory");
        try (Stream<Path> entries = Files.list(dir)) {
            entries.map(p -> p.getFileName().toString()).sorted().forEach(contents::add);
        }
    }

    @Override
    public long getSize(String path) throws IOException {
        Path file = resolve(path);
        if (file.equals(root) || Files.isDirectory(file)) return 0;
        if (!Files.exists(file)) throw new IOException("/" + path + ": No such file");
        return Files.size(file);
    }

    @Override
    public SeekableByteChannel openForRead(String path) throws IOException {
        Path file = resolve(path);
        if (!Files.isRegularFile(file)) throw new IOException("/" + path + ": No such file");
        return Files.newByteChannel(file, StandardOpenOption.READ);
    }

    @Override
    public void makeDirectory(String path) throws IOException {
        Path dir = resolve(path);
        if (Files.exists(dir) && !Files.isDirectory(dir)) throw new IOException("/" + path + ": File exists");
        Files.createDirectories(dir);
    }

    @Override
    public void delete(String path) throws IOException {
        Path file = resolve(path);
        if (!Files.exists(file)) return;
        List<Path> all;
        try (Stream<Path> walk = Files.walk(file)) {
            all = new ArrayList<>(walk.sorted(Comparator.reverseOrder()).toList());
        }
        for (Path p : all) {
            if (!p.equals(root)) Files.deleteIfExists(p);
        }
    }

    @Override
    public SeekableByteChannel openFile(String path, Set<OpenOption> options) throws IOException {
        Path file = resolve(path);
        if (file.equals(root) || Files.isDirectory(file)) throw new IOException("/" + path + ": Cannot write to directory");
        Set<OpenOption> opts = new HashSet<>(options);
        opts.add(StandardOpenOption.WRITE);
        opts.add(StandardOpenOption.CREATE);
        Files.createDirectories(file.getParent());
        SeekableByteChannel channel = Files.newByteChannel(file, opts);
        return new LimitedChannel(channel, opts.contains(StandardOpenOption.APPEND), getRemainingSpace());
    }

    @Override
    public long getRemainingSpace() throws IOException {
        return Math.max(0, capacity - usedSpace());
    }

    @Override
    public long getCapacity() {
        return capacity;
    }

    private long usedSpace() throws IOException {
        if (!Files.exists(root)) return 0;
        try (Stream<Path> walk = Files.walk(root)) {
            long total = 0;
            for (Path p : walk.toList()) {
                try {
                    if (Files.isRegularFile(p)) total += Files.size(p);
                } catch (NoSuchFileException ignored) {
                    // Deleted while walking.
                }
            }
            return total;
        }
    }

    /** Refuses writes that would grow the files past the mount's capacity. */
    private static final class LimitedChannel implements SeekableByteChannel {
        private final SeekableByteChannel delegate;
        private final boolean append;
        private long remaining;

        LimitedChannel(SeekableByteChannel delegate, boolean append, long remaining) {
            this.delegate = delegate;
            this.append = append;
            this.remaining = remaining;
        }

        @Override
        public int write(ByteBuffer src) throws IOException {
            long size = delegate.size();
            long start = append ? size : delegate.position();
            long growth = Math.max(0, start + src.remaining() - size);
            if (growth > remaining) throw new IOException("Out of space");
            int written = delegate.write(src);
            remaining -= Math.max(0, start + written - size);
            return written;
        }

        @Override
        public int read(ByteBuffer dst) throws IOException {
            return delegate.read(dst);
        }

        @Override
        public long position() throws IOException {
            return delegate.position();
        }

        @Override
        public SeekableByteChannel position(long newPosition) throws IOException {
            delegate.position(newPosition);
            return this;
        }

        @Override
        public long size() throws IOException {
            return delegate.size();
        }

        @Override
        public SeekableByteChannel truncate(long size) throws IOException {
            long before = delegate.size();
            delegate.truncate(size);
            remaining += Math.max(0, before - delegate.size());
            return this;
        }

        @Override
        public boolean isOpen() {
            return delegate.isOpen();
        }

        @Override
        public void close() throws IOException {
            delegate.close();
        }
    }
}
