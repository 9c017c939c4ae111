/*
 * Registers client key bindings and applies ring sync packets from the server. Each packet is
 * handled on the client executor, where the packet's entity ID is looked up in the player's world
 * and that entity's ring slot is set.
 */
package name.modid;

import name.modid.client.ModKeyMappings;
import name.modid.network.RingSyncPayload;
import name.modid.util.IRingPlayerEntity;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;

@Environment(EnvType.CLIENT)
public class ElysiumClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		Elysium.LOGGER.info("ElysiumClient initializing...");
		ModKeyMappings.register();

		ClientPlayNetworking.registerGlobalReceiver(RingSyncPayload.ID, (payload, context) -> {
			context.client().execute(() -> {
				Elysium.LOGGER.info("Client received RingSyncPayload for entity " + payload.entityId());
				// Resolves the ID in the local player's world; a null result falls through to the
				// warning branch.
				class_1297 entity = context.player().method_73183().method_8469(payload.entityId());
				if (entity instanceof IRingPlayerEntity ringPlayer) {
					Elysium.LOGGER.info("Entity is IRingPlayerEntity. Setting stack: " + payload.stack());
					// Writes into slot 0, matching the slot the server reads on join.
					ringPlayer.getRingInventory().method_5447(0, payload.stack());
				} else {
					Elysium.LOGGER.warn("Entity is NOT IRingPlayerEntity or entity is null");
				}
			});
		});
	}
}
