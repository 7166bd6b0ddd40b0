// Stand-in for CC: Tweaked's ServerComputer: a computer on the server (id, label, on/off, event queue, a peripheral per side, mounts, terminal), driven here by tests acting as its Lua program.
package dan200.computercraft.shared.computer.core;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.filesystem.Mount;
import dan200.computercraft.api.filesystem.WritableMount;
import dan200.computercraft.api.lua.ILuaContext;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.MethodResult;
import dan200.computercraft.api.lua.ObjectArguments;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.peripheral.NotAttachedException;
import dan200.computercraft.api.peripheral.WorkMonitor;
import dan200.computercraft.core.computer.ComputerSide;
import dan200.computercraft.core.methods.PeripheralMethod;
import dan200.computercraft.shared.computer.terminal.NetworkedTerminal;
import dan200.computercraft.shared.config.ConfigSpec;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.jetbrains.annotations.Nullable;

/**
 * There is no Lua machine: a test or program acts as the computer's Lua code through
 * callPeripheral (peripheral.call), pollEvents (os.pullEvent), readFile/writeFile (fs) and
 * setLabel. State changes (turnOn, shutdown, reboot) take effect at once. While on, each side's
 * peripheral is attached through its own IComputerAccess named after the side, and the computer's
 * own files are mounted at the root from <save>/computercraft/computer/<id>. While off, nothing
 * is attached, nothing is mounted and events are dropped.
 */
public class ServerComputer {
    /** Ticks without keepAlive after which the registry unloads the computer. */
    public static final int TIMEOUT_TICKS = 100;
    private static final int MAX_EVENTS = 256;

    public static final class Properties {
        private final int computerID;
        private final ComputerFamily family;
        private @Nullable String label;
        private long storageCapacity = -1;
        private int terminalWidth = 51;
        private int terminalHeight = 19;

        private Properties(int computerID, ComputerFamily family) {
            this.computerID = computerID;
            this.family = family;
        }

        public Properties label(@Nullable String label) {
            this.label = label;
            return this;
        }

        /** Bytes for the computer's own files; negative means the configured default. */
        public Properties storageCapacity(long capacity) {
            this.storageCapacity = capacity;
            return this;
        }

        public Properties terminalSize(int width, int height) {
            this.terminalWidth = width;
            this.terminalHeight = height;
            return this;
        }
    }

    private record MountEntry(Mount mount, String driveName) {
    }

    private final int id;
    private final long storageCapacity;
    private final NetworkedTerminal terminal;
    private class_3218 level;
    private class_2338 position;
    private @Nullable String label;
    private int instanceId = -1;
    private int ticksSinceKeepAlive;
    private boolean on;
    private boolean unloaded;
    private final IPeripheral[] peripherals = new IPeripheral[ComputerSide.values().length];
    private final SideAccess[] accesses = new SideAccess[ComputerSide.values().length];
    private final Deque<Object[]> events = new ArrayDeque<>();
    private final Map<String, MountEntry> mounts = new LinkedHashMap<>();
    /** Main-thread work runs at once: the stand-in's callers are on the server thread. */
    private final ILuaContext luaContext = task -> MethodResult.of(task.execute());

    public ServerComputer(class_3218 level, class_2338 position, Properties properties) {
        this.level = level;
        this.position = position;
        this.id = properties.computerID;
        this.label = properties.label;
        this.storageCapacity = properties.storageCapacity;
        this.terminal = new NetworkedTerminal(properties.terminalWidth, properties.terminalHeight, properties.family == ComputerFamily.ADVANCED);
    }

    public static Properties properties(int computerID, ComputerFamily family) {
        return new Properties(computerID, family);
    }

    public int getID() {
        return id;
    }

    public synchronized @Nullable String getLabel() {
        return label;
    }

    public synchronized void setLabel(@Nullable String label) {
        this.label = label;
    }

    public NetworkedTerminal getTerminal() {
        return terminal;
    }

    public class_3218 getLevel() {
        return level;
    }

    public class_2338 getPosition() {
        return position;
    }

    public synchronized void setPosition(class_3218 level, class_2338 position) {
        this.level = level;
        this.position = position;
    }

    /** Adds this computer to its server's registry and returns its instance id (the same id if already added). */
    public synchronized int register() {
        if (instanceId < 0) instanceId = ServerContext.get(level.method_8503()).registry().register(this);
        return instanceId;
    }

    public int getInstanceID() {
        return instanceId;
    }

    public void keepAlive() {
        ticksSinceKeepAlive = 0;
    }

    synchronized boolean tickAndCheckTimeout() {
        return ++ticksSinceKeepAlive > TIMEOUT_TICKS;
    }

    /** Shuts the computer down for good (the registry does this on timeout). */
    synchronized void unload() {
        shutdown();
        unloaded = true;
    }

    public synchronized boolean isOn() {
        return on;
    }

    /** Starts the computer: mounts its files and attaches the side peripherals (no "peripheral" events for those). */
    public synchronized void turnOn() {
        if (on || unloaded) return;
        on = true;
        events.clear();
        mounts.clear();
        long capacity = storageCapacity >= 0 ? storageCapacity : ConfigSpec.computerSpaceLimit;
        mounts.put("", new MountEntry(ComputerCraftAPI.createSaveDirMount(level.method_8503(), "computer/" + id, capacity), "hdd"));
        for (ComputerSide side : ComputerSide.values()) {
            IPeripheral peripheral = peripherals[side.ordinal()];
            if (peripheral != null) attach(side, peripheral);
        }
    }

    /** Stops the computer: detaches every peripheral, drops mounts and pending events. */
    public synchronized void shutdown() {
        if (!on) return;
        for (ComputerSide side : ComputerSide.values()) {
            SideAccess access = accesses[side.ordinal()];
            accesses[side.ordinal()] = null;
            if (access != null) access.detach();
        }
        mounts.clear();
        events.clear();
        on = false;
    }

    public synchronized void reboot() {
        if (!on) return;
        shutdown();
        turnOn();
    }

    /** Queues an event for the program, as os.queueEvent; dropped while off or when 256 are waiting. */
    public synchronized void queueEvent(String event, @Nullable Object[] arguments) {
        if (!on || events.size() >= MAX_EVENTS) return;
        Object[] entry = new Object[1 + (arguments == null ? 0 : arguments.length)];
        entry[0] = event;
        if (arguments != null) System.arraycopy(arguments, 0, entry, 1, arguments.length);
        events.add(entry);
    }

    /** Takes every queued event, oldest first; each is {name, args...}. */
    public synchronized List<Object[]> pollEvents() {
        List<Object[]> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    public synchronized @Nullable IPeripheral getPeripheral(ComputerSide side) {
        return peripherals[side.ordinal()];
    }

    /**
     * Puts a peripheral on a side (null removes it). An equal peripheral is kept as is. While on,
     * the old one is detached ("peripheral_detach" side) and the new one attached ("peripheral" side).
     */
    public synchronized void setPeripheral(ComputerSide side, @Nullable IPeripheral peripheral) {
        int index = side.ordinal();
        IPeripheral existing = peripherals[index];
        if (existing == peripheral || (existing != null && peripheral != null && existing.equals(peripheral))) return;
        peripherals[index] = peripheral;
        if (!on) return;
        SideAccess old = accesses[index];
        if (old != null) {
            accesses[index] = null;
            old.detach();
            queueEvent("peripheral_detach", new Object[]{side.getName()});
        }
        if (peripheral != null) {
            attach(side, peripheral);
            queueEvent("peripheral", new Object[]{side.getName()});
        }
    }

    private void attach(ComputerSide side, IPeripheral peripheral) {
        SideAccess access = new SideAccess(side, peripheral);
        accesses[side.ordinal()] = access;
        access.attached = true;
        peripheral.attach(access);
    }

    /** Calls a Lua method of the side's peripheral, as peripheral.call(side, method, ...) does; returns its values. */
    public Object[] callPeripheral(ComputerSide side, String method, Object... args) throws LuaException {
        SideAccess access;
        synchronized (this) {
            if (!on) throw new LuaException("Computer is off");
            access = accesses[side.ordinal()];
        }
        if (access == null) throw new LuaException("No peripheral attached");
        Map<String, PeripheralMethod> methods = ServerContext.get(level.method_8503()).peripheralMethods().getSelfMethods(access.peripheral);
        PeripheralMethod target = methods.get(method);
        if (target == null) throw new LuaException("No such method " + method);
        Object[] result = target.apply(access.peripheral, luaContext, access, new ObjectArguments(args)).getResult();
        return result == null ? new Object[0] : result;
    }

    /** The file system's mounts by location ("" is the computer's own drive, "disk_1" a disk, ...). */
    public synchronized Map<String, Mount> getMounts() {
        Map<String, Mount> out = new LinkedHashMap<>();
        mounts.forEach((location, entry) -> out.put(location, entry.mount()));
        return Collections.unmodifiableMap(out);
    }

    /** Reads a whole file, as fs.open(path, "r").readAll(). */
    public String readFile(String path) throws LuaException {
        Resolved resolved = resolve(path);
        try (SeekableByteChannel channel = resolved.mount().openForRead(resolved.subPath())) {
            ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
            while (buffer.hasRemaining() && channel.read(buffer) >= 0) {
                // Keep reading.
            }
            return new String(buffer.array(), 0, buffer.position(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new LuaException(e.getMessage());
        }
    }

    /** Replaces a file's contents, as fs.open(path, "w").write(contents). */
    public void writeFile(String path, String contents) throws LuaException {
        Resolved resolved = resolve(path);
        if (!(resolved.mount() instanceof WritableMount writable)) throw new LuaException("/" + path + ": Access denied");
        Set<OpenOption> options = new HashSet<>(List.of(StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING));
        try (SeekableByteChannel channel = writable.openFile(resolved.subPath(), options)) {
            ByteBuffer buffer = ByteBuffer.wrap(contents.getBytes(StandardCharsets.UTF_8));
            while (buffer.hasRemaining()) channel.write(buffer);
        } catch (IOException e) {
            throw new LuaException(e.getMessage());
        }
    }

    private record Resolved(Mount mount, String subPath) {
    }

    private synchronized Resolved resolve(String path) throws LuaException {
        if (!on) throw new LuaException("Computer is off");
        String clean = sanitise(path);
        String best = null;
        for (String location : mounts.keySet()) {
            boolean matches = location.isEmpty() || clean.equals(location) || clean.startsWith(location + "/");
            if (matches && (best == null || location.length() > best.length())) best = location;
        }
        if (best == null) throw new LuaException("/" + clean + ": No such file");
        String sub = clean.substring(best.length());
        if (sub.startsWith("/")) sub = sub.substring(1);
        return new Resolved(mounts.get(best).mount(), sub);
    }

    private static String sanitise(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.replace('\\', '/').split("/")) {
            if (part.isEmpty() || part.equals(".")) continue;
            if (part.equals("..")) {
                if (!parts.isEmpty()) parts.remove(parts.size() - 1);
            } else {
                parts.add(part);
            }
        }
        return String.join("/", parts);
    }

    private synchronized @Nullable String mount(String desiredLocation, Mount mount, String driveName, SideAccess owner) {
        String location = sanitise(desiredLocation);
        if (location.isEmpty() || mounts.containsKey(location)) return null;
        MountEntry root = mounts.get("");
        try {
            if (root != null && root.mount().exists(location)) return null;
        } catch (IOException e) {
            return null;
        }
        mounts.put(location, new MountEntry(mount, driveName));
        owner.mounts.add(location);
        return location;
    }

    /** The access a side's peripheral is attached through; it stops working once detached. */
    private final class SideAccess implements IComputerAccess, WorkMonitor {
        private final ComputerSide side;
        private final IPeripheral peripheral;
        private final Set<String> mounts = new HashSet<>();
        private volatile boolean attached;

        SideAccess(ComputerSide side, IPeripheral peripheral) {
            this.side = side;
            this.peripheral = peripheral;
        }

        void detach() {
            try {
                peripheral.detach(this);
            } finally {
                attached = false;
                synchronized (ServerComputer.this) {
                    for (String location : mounts) ServerComputer.this.mounts.remove(location);
                    mounts.clear();
                }
            }
        }

        private void check() {
            if (!attached) throw new NotAttachedException();
        }

        @Override
        public @Nullable String mount(String desiredLocation, Mount mount, String driveName) {
            check();
            return ServerComputer.this.mount(desiredLocation, mount, driveName, this);
        }

        @Override
        public @Nullable String mountWritable(String desiredLocation, WritableMount mount, String driveName) {
            check();
            return ServerComputer.this.mount(desiredLocation, mount, driveName, this);
        }

        @Override
        public void unmount(@Nullable String location) {
            if (location == null) return;
            check();
            synchronized (ServerComputer.this) {
                if (!mounts.remove(location)) throw new IllegalStateException("You didn't mount this location");
                ServerComputer.this.mounts.remove(location);
            }
        }

        @Override
        public int getID() {
            check();
            return id;
        }

        @Override
        public void queueEvent(String event, @Nullable Object... arguments) {
            check();
            ServerComputer.this.queueEvent(event, arguments);
        }

        @Override
        public String getAttachmentName() {
            check();
            return side.getName();
        }

        /** A peripheral on a computer's side sees no other peripherals (only a network would add some). */
        @Override
        public Map<String, IPeripheral> getAvailablePeripherals() {
            check();
            return Map.of();
        }

        @Override
        public @Nullable IPeripheral getAvailablePeripheral(String name) {
            check();
            return null;
        }

        @Override
        public WorkMonitor getMainThreadMonitor() {
            check();
            return this;
        }

        @Override
        public boolean canWork() {
            return attached && isOn();
        }
    }
}
