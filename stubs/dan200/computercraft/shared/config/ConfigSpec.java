// Stand-in for CC: Tweaked's ConfigSpec: the server config values the mod reads.
package dan200.computercraft.shared.config;

public final class ConfigSpec {
    /** Default disk space of a computer, in bytes. */
    public static long computerSpaceLimit = 1000 * 1000;

    private ConfigSpec() {
    }
}
