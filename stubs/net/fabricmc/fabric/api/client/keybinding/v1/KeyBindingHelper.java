// Stand-in for Fabric API's KeyBindingHelper: adds a mod's key binding to the client's keys.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 key) {
        // No duplicate check here; Fabric API rejects a binding registered twice or with a reused
        // id.
        class_310.method_1551().keyBindings.add(key);
        return key;
    }
}
