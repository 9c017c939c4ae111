// Stand-in for Minecraft's Stats.
package net.minecraft;

public class class_3468 {
    public static final class_3448<class_2960> field_15419 = new class_3448<>();
    public static final class_2960 field_15404 = class_2960.method_60654("player_kills");
    public static final class_2960 MOB_KILLS = class_2960.method_60654("mob_kills");
}
