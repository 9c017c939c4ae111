// Stand-in for Minecraft's ResourceManager: resources under assets/ on the class path.
package net.minecraft;

public interface class_3300 extends class_5912 {
}
