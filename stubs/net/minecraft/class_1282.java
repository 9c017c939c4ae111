// Stand-in for Minecraft's DamageSource: the kind of a hit and who dealt it.
package net.minecraft;

public record class_1282(String name, class_1297 source, class_1297 attacker, boolean bypassesArmor) {
    public class_1297 method_5526() {
        return source;
    }

    public class_1297 method_5529() {
        return attacker;
    }
}
