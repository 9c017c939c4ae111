// Stand-in for Minecraft's MobEntity: a mob with a target; hostile ones target the nearest player.
package net.minecraft;

public class class_1308 extends class_1309 {
    private class_1309 target;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (type == class_1299.field_6085) setBaseAttribute(class_5134.field_23716, 10);
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 getTarget() {
        return target;
    }

    @Override
    protected void tickAi() {
        // Targeting is only this nearest-player check for hostile mobs, in place of the game's
        // goal-based AI.
        if (!(this instanceof class_1569) || method_73183().field_9236) return;
        class_1657 nearest = null;
        for (class_1657 player : method_73183().getPlayers()) {
            if (player.method_5805() && (nearest == null || dist(player) < dist(nearest)) && dist(player) < 16 * 16) nearest = player;
        }
        if (nearest != target) method_5980(nearest);
    }

    private double dist(class_1297 e) {
        double dx = e.method_23317() - method_23317(), dy = e.method_23318() - method_23318(), dz = e.method_23321() - method_23321();
        return dx * dx + dy * dy + dz * dz;
    }

    // A hostile mob (zombie, skeleton).
    public static class Hostile extends class_1308 implements class_1569 {
        public Hostile(class_1299<class_1308> type, class_1937 world) {
            super(type, world);
            setBaseAttribute(class_5134.field_23721, 3);
        }
    }
}
