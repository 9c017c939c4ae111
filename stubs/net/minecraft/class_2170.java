// Stand-in for Minecraft's CommandManager: the server's command dispatcher and its builders.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    // The vanilla command the console needs: /gamerule keepInventory true|false.
    public class_2170() {
        // Only this one command is registered, and its value is read as a word rather than as a
        // boolean argument, unlike Minecraft, which registers every vanilla command.
        dispatcher.register(method_9247("gamerule").then(method_9247("keepInventory").then(method_9244("value", StringArgumentType.word()).executes(context -> {
            String value = StringArgumentType.getString(context, "value");
            if (!value.equals("true") && !value.equals("false")) throw new CommandSyntaxException("Invalid boolean, expected 'true' or 'false' but found '" + value + "'");
            context.getSource().server().getGameRules().set(class_1928.field_19389, value.equals("true"));
            // The feedback needs a player here, while Minecraft sends it to any source, the
            // console included.
            context.getSource().method_9207().method_7353(class_2561.method_43470("Gamerule keepInventory is now set to: " + value), false);
            return 1;
        }))));
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    // Runs a line a player typed; a syntax error goes back to the player in red.
    public void execute(MinecraftServer server, class_3222 player, String line) {
        try {
            dispatcher.execute(line, new class_2168(player, server));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061), false);
        }
    }

    public enum class_5364 {
        field_25419, field_25420, field_25421
    }
}
