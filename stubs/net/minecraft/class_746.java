// Stand-in for Minecraft's ClientPlayerEntity: a player as the client sees it.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world, String name, int id) {
        super(world, name);
        setId(id);
    }
}
