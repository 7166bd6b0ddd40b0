// Stand-in for Minecraft's class_2602 (ClientPlayPacketListener): marker type of packets the client handles in play.
package net.minecraft;

public interface class_2602 {
}
