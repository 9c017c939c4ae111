// Stand-in for Minecraft's TextRenderer (nothing is rendered here).
package net.minecraft;

public class class_327 {
}
