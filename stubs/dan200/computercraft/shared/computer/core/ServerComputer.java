// Stand-in for CC: Tweaked's ServerComputer: a computer on the server (id, label, on/off, event queue, a peripheral per side, mounts, terminal), driven here by tests acting as its Lua program.
package dan200.computercraft.shared.computer.core;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.filesystem.*;
import dan200.computercraft.api.lua.*;
import dan200.computercraft.api.peripheral.*;
import dan200.computercraft.core.computer.ComputerSide;
import dan200.computercraft.core.methods.PeripheralMethod;
import dan200.computercraft.shared.computer.terminal.NetworkedTerminal;
import dan200.computercraft.shared.config.ConfigSpec;
import java.io.IOException;
import java.nio.channels.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.StandardOpenOption;
import java.util.*;
import net.minecraft.*;
import org.jetbrains.annotations.Nullable;

public class ServerComputer {
    public static final int TIMEOUT_TICKS = 100;
    private static final int MAX_EVENTS = 256;

    /** storageCapacity: negative means the configured default. */
    public record Properties(int computerID, ComputerFamily family, @Nullable String label, long storageCapacity) {
        public Properties label(@Nullable String label) {
            return new Properties(computerID, family, label, storageCapacity);
        }

        public Properties storageCapacity(long capacity) {
            return new Properties(computerID, family, label, capacity);
        }
    }

    private final Properties properties;
    private final NetworkedTerminal terminal;
    private @Nullable String label;
    private class_3218 level;
    private int instanceId = -1;
    private int ticksSinceKeepAlive;
    private boolean on;
    private boolean unloaded;
    private final IPeripheral[] peripherals = new IPeripheral[ComputerSide.values().length];
    private final SideAccess[] accesses = new SideAccess[ComputerSide.values().length];
    private final List<Object[]> events = new ArrayList<>();
    private final Map<String, Mount> mounts = new LinkedHashMap<>();
    // Main-thread work runs at once: the stand-in's callers are on the server thread.
    private final ILuaContext luaContext = task -> MethodResult.of(task.execute());

    public ServerComputer(class_3218 level, class_2338 position, Properties properties) {
        this.level = level;
        this.properties = properties;
        this.label = properties.label();
        // Every computer, pocket ones included, gets a fixed 51 by 19 terminal here; CC: Tweaked
        // takes terminal sizes from its configuration and gives pocket computers a smaller screen.
        this.terminal = new NetworkedTerminal(51, 19, properties.family() == ComputerFamily.ADVANCED);
    }

    public static Properties properties(int computerID, ComputerFamily family) {
        return new Properties(computerID, family, null, -1);
    }

    public @Nullable String getLabel() {
        return label;
    }

    /** As os.setComputerLabel; null clears it. */
    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public NetworkedTerminal getTerminal() {
        return terminal;
    }

    public class_3218 getLevel() {
        return level;
    }

    /** The stand-in does not use the position. */
    public void setPosition(class_3218 level, class_2338 position) {
        this.level = level;
    }

    /** Registers once; returns the instance id. */
    public int register() {
        if (instanceId < 0) instanceId = ServerContext.get(level.method_8503()).registry().register(this);
        return instanceId;
    }

    public int getInstanceID() {
        return instanceId;
    }

    public void keepAlive() {
        ticksSinceKeepAlive = 0;
    }

    boolean tickAndCheckTimeout() {
        return ++ticksSinceKeepAlive > TIMEOUT_TICKS;
    }

    void unload() {
        shutdown();
        unloaded = true;
    }

    public boolean isOn() {
        return on;
    }

    /** Mounts the computer's own files at the root and attaches the side peripherals (without "peripheral" events). */
    public void turnOn() {
        if (on || unloaded) return;
        on = true;
        events.clear();
        mounts.clear();
        long capacity = properties.storageCapacity() >= 0 ? properties.storageCapacity() : ConfigSpec.computerSpaceLimit;
        // Only the computer's own drive is mounted; CC: Tweaked also mounts its read-only rom.
        mounts.put("", ComputerCraftAPI.createSaveDirMount(level.method_8503(), "computer/" + properties.computerID(), capacity));
        for (ComputerSide side : ComputerSide.values()) {
            if (peripherals[side.ordinal()] != null) attach(side, peripherals[side.ordinal()]);
        }
    }

    public void shutdown() {
        if (!on) return;
        for (int i = 0; i < accesses.length; i++) {
            SideAccess access = accesses[i];
            accesses[i] = null;
            if (access != null) access.detach();
        }
        mounts.clear();
        events.clear();
        on = false;
    }

    public void reboot() {
        if (!on) return;
        shutdown();
        turnOn();
    }

    /** As os.queueEvent; dropped while off or when 256 are waiting. */
    public void queueEvent(String event, @Nullable Object[] arguments) {
        if (!on || events.size() >= MAX_EVENTS) return;
        Object[] entry = new Object[1 + (arguments == null ? 0 : arguments.length)];
        entry[0] = event;
        if (arguments != null) System.arraycopy(arguments, 0, entry, 1, arguments.length);
        events.add(entry);
    }

    /** Takes every queued event, each as {name, args...}. */
    public List<Object[]> pollEvents() {
        List<Object[]> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    public @Nullable IPeripheral getPeripheral(ComputerSide side) {
        return peripherals[side.ordinal()];
    }

    /** An equal peripheral is kept as is; while on, the old one is detached and the new one attached, with events. */
    public void setPeripheral(ComputerSide side, @Nullable IPeripheral peripheral) {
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
        peripheral.attach(access);
    }

    public Object[] callPeripheral(ComputerSide side, String method, Object... args) throws LuaException {
        if (!on) throw new LuaException("Computer is off");
        SideAccess access = accesses[side.ordinal()];
        if (access == null) throw new LuaException("No peripheral attached");
        // Only the peripheral's own @LuaFunction methods are found here; CC: Tweaked also offers
        // the methods of an IDynamicPeripheral and generic methods.
        PeripheralMethod target = ServerContext.get(level.method_8503()).peripheralMethods().getSelfMethods(access.peripheral).get(method);
        if (target == null) throw new LuaException("No such method " + method);
        Object[] result = target.apply(access.peripheral, luaContext, access, new ObjectArguments(args)).getResult();
        return result == null ? new Object[0] : result;
    }

    /** By location: "" is the computer's own drive, "disk_1" a disk, ... */
    public Map<String, Mount> getMounts() {
        return new LinkedHashMap<>(mounts);
    }

    public String readFile(String path) throws LuaException {
        Resolved resolved = resolve(path);
        try (SeekableByteChannel channel = resolved.mount().openForRead(resolved.subPath())) {
            return new String(Channels.newInputStream(channel).readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new LuaException(e.getMessage());
        }
    }

    public void writeFile(String path, String contents) throws LuaException {
        Resolved resolved = resolve(path);
        if (!(resolved.mount() instanceof WritableMount writable)) throw new LuaException("/" + path + ": Access denied");
        byte[] bytes = contents.getBytes(StandardCharsets.UTF_8);
        try (SeekableByteChannel channel = writable.openFile(resolved.subPath(), Set.of(StandardOpenOption.TRUNCATE_EXISTING))) {
            if (bytes.length > writable.getRemainingSpace()) throw new IOException("Out of space");
            Channels.newOutputStream(channel).write(bytes);
        } catch (IOException e) {
            throw new LuaException(e.getMessage());
        }
    }

    private record Resolved(Mount mount, String subPath) {
    }

    /** The mount with the longest location the path lies in. */
    private Resolved resolve(String path) throws LuaException {
        if (!on) throw new LuaException("Computer is off");
        String clean = sanitise(path);
        String best = null;
        for (String location : mounts.keySet()) {
            boolean matches = location.isEmpty() || clean.equals(location) || clean.startsWith(location + "/");
            if (matches && (best == null || location.length() > best.length())) best = location;
        }
        if (best == null) throw new LuaException("/" + clean + ": No such file");
        String sub = clean.substring(best.length());
        return new Resolved(mounts.get(best), sub.startsWith("/") ? sub.substring(1) : sub);
    }

    /**
     * Only separators, "." and ".." are handled; CC: Tweaked's path sanitising also strips
     * characters such as quotes, colons, wildcards and control characters.
     */
    private static String sanitise(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.replace('\\', '/').split("/")) {
            if (part.equals("..")) {
                if (!parts.isEmpty()) parts.remove(parts.size() - 1);
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.add(part);
            }
        }
        return String.join("/", parts);
    }

    /** Null when the location is taken (also by a file on the computer's own drive). */
    private @Nullable String mount(String desiredLocation, Mount mount, SideAccess owner) {
        String location = sanitise(desiredLocation);
        if (location.isEmpty() || mounts.containsKey(location)) return null;
        try {
            if (mounts.containsKey("") && mounts.get("").exists(location)) return null;
        } catch (IOException e) {
            return null;
        }
        mounts.put(location, mount);
        owner.mounts.add(location);
        return location;
    }

    /** A side's peripheral is attached through its own access, which stops working once detached. */
    private final class SideAccess implements IComputerAccess, WorkMonitor {
        private final ComputerSide side;
        private final IPeripheral peripheral;
        private final Set<String> mounts = new HashSet<>();
        private boolean attached = true;

        SideAccess(ComputerSide side, IPeripheral peripheral) {
            this.side = side;
            this.peripheral = peripheral;
        }

        void detach() {
            try {
                peripheral.detach(this);
            } finally {
                attached = false;
                ServerComputer.this.mounts.keySet().removeAll(mounts);
                mounts.clear();
            }
        }

        private void check() {
            if (!attached) throw new NotAttachedException();
        }

        @Override
        public @Nullable String mount(String desiredLocation, Mount mount, String driveName) {
            check();
            // The drive name is ignored here; in CC: Tweaked it is what fs.getDrive reports for
            // paths under this mount.
            return ServerComputer.this.mount(desiredLocation, mount, this);
        }

        @Override
        public @Nullable String mountWritable(String desiredLocation, WritableMount mount, String driveName) {
            check();
            // As with mount, the drive name is ignored here, though CC: Tweaked reports it through
            // fs.getDrive.
            return ServerComputer.this.mount(desiredLocation, mount, this);
        }

        @Override
        public void unmount(@Nullable String location) {
            if (location == null) return;
            check();
            if (!mounts.remove(location)) throw new IllegalStateException("You didn't mount this location");
            ServerComputer.this.mounts.remove(location);
        }

        @Override
        public int getID() {
            check();
            return properties.computerID();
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

        /** Only a wired network would add other peripherals. */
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
    }
}
