/*
 * Hooks command registration so that each time the event fires, FactionCommand adds its commands.
 * A literal /elysium ability command is also added, which hands the executing source's method_9207
 * result to RingAbilityHandler.onActiveAbility.
 */
package name.modid.registry;

import name.modid.command.FactionCommand;
import name.modid.util.RingAbilityHandler;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;

public class ModCommandManager {
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            FactionCommand.register(dispatcher);
            
            // /elysium ability triggers the active ring ability for the executing player
            dispatcher.register(class_2170.method_9247("elysium")
                .then(class_2170.method_9247("ability")
                    .executes(context -> {
                        RingAbilityHandler.onActiveAbility(context.getSource().method_9207());
                        // Returning 1 reports one successful execution to Brigadier.
                        return 1;
                    })
                )
            );
        });
    }
}
