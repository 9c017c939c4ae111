/*
 * Builds the /faction command tree, which turns chat input into calls on FactionManager. Each leaf
 * resolves the executing source to a player, reads its arguments, and passes them on. Single-token
 * arguments use word(), so faction names can't contain spaces. Targets are resolved from a player
 * argument but passed on only as their name strings. Every branch returns 1 whatever
 * FactionManager does, so command success says nothing about whether the faction action took
 * effect.
 */
package name.modid.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import name.modid.util.FactionManager;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_3222;

public class FactionCommand {
    public static void register(final CommandDispatcher<class_2168> dispatcher) {
        // Subcommands are create, invite, join, leave, kick, chat, ally and enemy, each a literal
        // branch under the faction root.
        dispatcher.register(class_2170.method_9247("faction")
                .then(class_2170.method_9247("create")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> {
                                    // The command source must resolve to a player; the faction
                                    // calls below all act on that player.
                                    class_3222 player = ctx.getSource().method_9207();
                                    String factionName = StringArgumentType.getString(ctx, "name");
                                    // Creation rules, such as duplicate names or a player already
                                    // in a faction, are left to FactionManager.
                                    FactionManager.createFaction(player, factionName);
                                    return 1;
                                })))
                .then(class_2170.method_9247("invite")
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    // Resolves one online player from the argument; only their
                                    // display name string reaches FactionManager.
                                    class_3222 target = class_2186.method_9315(ctx, "target");
                                    FactionManager.invitePlayer(player, target.method_5477().getString());
                                    return 1;
                                })))
                .then(class_2170.method_9247("join")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    String factionName = StringArgumentType.getString(ctx, "name");
                                    // Joining is by faction name; whether an invite is required is
                                    // decided inside FactionManager.
                                    FactionManager.joinFaction(player, factionName);
                                    return 1;
                                })))
                .then(class_2170.method_9247("leave")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            // Leave takes no argument and acts only on the sender.
                            FactionManager.leaveFaction(player);
                            return 1;
                        }))
                .then(class_2170.method_9247("kick")
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    class_3222 target = class_2186.method_9315(ctx, "target");
                                    // Kick, like invite, hands over the target's name rather than
                                    // the player object.
                                    FactionManager.kickPlayer(player, target.method_5477().getString());
                                    return 1;
                                })))
                .then(class_2170.method_9247("chat")
                        .executes(ctx -> {
                            // Bare "chat" with no message toggles the sender's chat mode instead
                            // of sending anything.
                            FactionManager.toggleChat(ctx.getSource().method_9207());
                            return 1;
                        })
                        .then(class_2170.method_9244("message", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    // greedyString takes the rest of the input, spaces included,
                                    // so a message like "meet at base" arrives whole.
                                    String msg = StringArgumentType.getString(ctx, "message");
                                    FactionManager.chatFaction(player, msg);
                                    return 1;
                                })))
                .then(class_2170.method_9247("ally")
                        .then(class_2170.method_9244("faction", StringArgumentType.word())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    String fac = StringArgumentType.getString(ctx, "faction");
                                    // Ally and enemy both take the other faction's name as a
                                    // single word.
                                    FactionManager.allyFaction(player, fac);
                                    return 1;
                                })))
                .then(class_2170.method_9247("enemy")
                        .then(class_2170.method_9244("faction", StringArgumentType.word())
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    String fac = StringArgumentType.getString(ctx, "faction");
                                    FactionManager.enemyFaction(player, fac);
                                    return 1;
                                })))
        );
    }
}
