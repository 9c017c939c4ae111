/*
 * Registers the ring ability key and sends an ability packet to the server when it is pressed. The
 * binding is checked at the end of each client tick.
 */
package name.modid.client;

import name.modid.network.RingActivePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class ModKeyMappings {
    /**
     * Stays null until register() runs, and the tick handler reads it.
     */
    public static class_304 RING_ABILITY;
    public static final class_304.class_11900 ELYSIUM_CATEGORY = new class_304.class_11900(class_2960.method_60655("elysium", "bindings"));

    public static void register() {
        RING_ABILITY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.elysium.ring_ability",
                class_3675.class_307.field_1668, // Keyboard
                82, // R key
                ELYSIUM_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while the binding reports a pending press, so each press counted since the
            // last check sends its own packet.
            while (RING_ABILITY.method_1436()) {
                // Send packet to server
                ClientPlayNetworking.send(new RingActivePayload());
            }
        });
    }
}
