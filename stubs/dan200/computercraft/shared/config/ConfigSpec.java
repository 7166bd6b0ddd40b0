// Stand-in for CC: Tweaked's ConfigSpec: the server config values the mod reads.
package dan200.computercraft.shared.config;

public final class ConfigSpec {
    /** A computer's default disk space, in bytes. */
    public static long computerSpaceLimit = 1000 * 1000;
}
