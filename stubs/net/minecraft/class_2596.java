// Stand-in for Minecraft's Packet: something sent over a connection.
package net.minecraft;

public interface class_2596 {
}
