// Stand-in for Minecraft's EntityTypeTags.
package net.minecraft;

public class class_3483 {
    public static final class_6862<class_1299<?>> field_46232 = new class_6862<>(class_2960.method_60654("undead"));
}
