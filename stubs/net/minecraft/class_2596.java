// Stand-in for Minecraft's class_2596 (Packet): marker type of network packets for listener type T.
package net.minecraft;

public interface class_2596<T> {
}
