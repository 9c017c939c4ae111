// Stand-in for Minecraft's RegistryWrapper (the mod passes its lookup along, always null here).
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
