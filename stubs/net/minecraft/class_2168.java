// Stand-in for Minecraft's ServerCommandSource: who runs a command.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

/**
 * Holds only the player and the server, unlike Minecraft's source, which also carries position,
 * permission level and output.
 */
public record class_2168(class_3222 player, MinecraftServer server) {
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
