// Stand-in for Minecraft's IllagerEntity (the pillager).
package net.minecraft;

public class class_1543 extends class_1308 implements class_1569 {
    public class_1543(class_1299<class_1543> type, class_1937 world) {
        super(type, world);
        setBaseAttribute(class_5134.field_23716, 24);
    }
}
