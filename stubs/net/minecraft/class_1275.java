// Stand-in for Minecraft's Nameable.
package net.minecraft;

public interface class_1275 {
    class_2561 method_5477();
}
