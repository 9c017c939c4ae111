/*
 * Runs the mod's shared startup on each side. It appends a debug line to a local log file, then
 * registers data attachments, item components, items, item groups and effects. After that it
 * registers both ring packet types, a receiver for client ability presses, the ring events,
 * commands, a per-tick status update over every world, and a join hook that sends a joining
 * player's ring to their client. The packet types are registered before the receiver and the join
 * hook send them.
 */
package name.modid;

import java.io.File;
import java.io.FileWriter;

import name.modid.Text.ModComponentTypes;
import name.modid.network.RingActivePayload;
import name.modid.network.RingSyncPayload;
import name.modid.registry.ModCommandManager;
import name.modid.registry.ModEffects;
import name.modid.registry.ModItemGroups;
import name.modid.registry.ModItems;
import name.modid.util.CustomStatusTracker;
import name.modid.util.IRingPlayerEntity;
import name.modid.util.ModAttachments;
import name.modid.util.ModRingEvents;
import name.modid.util.RingAbilityHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Elysium implements ModInitializer {
	public static final String MOD_ID = "elysium";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
		// Appends one JSON line with the mod ID and current time to a local file; any exception
		// here is swallowed so startup continues.
		try {
			File logFile = new File("c:\\Users\\devuser\\Desktop\\Elysium - Copy\\.cursor\\debug.log");
			logFile.getParentFile().mkdirs();
			FileWriter fw = new FileWriter(logFile, true);
			fw.write(String.format(
					"{\"sessionId\":\"debug-session\",\"runId\":\"run1\",\"hypothesisId\":\"C\",\"location\":\"Elysium.java:15\",\"message\":\"Mod initialization started\",\"data\":{\"modId\":\"%s\"},\"timestamp\":%d}\n",
					MOD_ID, System.currentTimeMillis()));
			fw.close();
		} catch (Exception e) {
		}

		ModAttachments.register();
		ModComponentTypes.initialize();

		ModItems.registerModItems();
		ModItemGroups.registerItemGroups();
		ModEffects.registerEffects();

		// Register Payloads
		PayloadTypeRegistry.playS2C().register(RingSyncPayload.ID, RingSyncPayload.CODEC);
		// Server-to-client ring sync and client-to-server ability packets need registered codecs
		// before they can be sent or received.
		PayloadTypeRegistry.playC2S().register(RingActivePayload.ID, RingActivePayload.CODEC);

		// Register Handlers
		ServerPlayNetworking.registerGlobalReceiver(RingActivePayload.ID, (payload, context) -> {
			// Queues the ability call onto the server's task executor and passes the player who
			// sent the packet.
			context.server().execute(() -> {
				RingAbilityHandler.onActiveAbility(context.player());
			});
		});

		// Register Ring Events
		ModRingEvents.register();

		// Register Commands
		ModCommandManager.register();

		// Tick Custom Status Tracker
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Ticks the status tracker once per world at the end of each server tick.
			for (class_3218 world : server.method_3738()) {
				CustomStatusTracker.tickAll(world);
			}
		});

		// Sync Ring on Join
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();
			LOGGER.info("Player joined: " + player.method_5477().getString() + ". Checking rings...");
			// Only players that implement IRingPlayerEntity are checked; slot 0 of their ring
			// inventory holds the ring.
			if (player instanceof IRingPlayerEntity ringPlayer) {
				class_1799 stack = ringPlayer.getRingInventory().method_5438(0);
				LOGGER.info("Ring stack: " + stack);
				if (!stack.method_7960()) {
					LOGGER.info("Sending RingSyncPayload to " + player.method_5477().getString());
					// Sends the player's own entity ID so the client can find which entity to
					// update.
					ServerPlayNetworking.send(player,
							new RingSyncPayload(player.method_5628(), stack));
				} else {
					LOGGER.info("Ring stack is empty, not sending sync.");
				}
			}
		});
	}
}
