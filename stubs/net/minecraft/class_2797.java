// Stand-in for Minecraft's ChatMessageC2SPacket: a chat line sent by a client.
package net.minecraft;

public record class_2797(String comp_945) implements class_2596 {
}
