// Stand-in for Minecraft's LightningEntity: on its first tick it strikes the entities around it, then is gone.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<class_1538> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        if (method_73183() instanceof class_3218 world) {
            for (class_1297 e : world.method_8335(this, method_5829().method_1014(3))) {
                if (e instanceof class_1309 living && living.method_64397(world, method_48923().lightning(), 5)) {
                    e.method_20803(Math.max(e.getFireTicks(), 160));
                }
            }
        }
        // Gone after one tick; the game's bolt lasts several.
        discard();
    }
}
