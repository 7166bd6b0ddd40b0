// Stand-in for CC: Tweaked's NotAttachedException: thrown when a peripheral uses a computer access after detach.
package dan200.computercraft.api.peripheral;

public class NotAttachedException extends IllegalStateException {
    public NotAttachedException() {
        super("You are not attached to this computer");
    }
}
