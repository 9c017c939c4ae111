// Stand-in for Minecraft's DamageSources: builds the damage sources the game and the mod use.
package net.minecraft;

public class class_8109 {
    /**
     * Sources are made from a bare name, not from vanilla's registered damage types.
     */
    public class_1282 method_48831() {
        return new class_1282("magic", null, null, true);
    }

    public class_1282 method_48818(class_1297 attacker) {
        return new class_1282("thorns", attacker, attacker, false);
    }

    public class_1282 attack(class_1297 attacker) {
        return new class_1282(attacker instanceof class_1657 ? "player" : "mob", attacker, attacker, false);
    }

    public class_1282 generic() {
        return new class_1282("generic", null, null, false);
    }

    public class_1282 lightning() {
        return new class_1282("lightningBolt", null, null, false);
    }

    public class_1282 fire() {
        return new class_1282("onFire", null, null, true);
    }
}
