// Stand-in for Minecraft's WitchEntity.
package net.minecraft;

public class class_1640 extends class_1308 implements class_1569 {
    public class_1640(class_1299<class_1640> type, class_1937 world) {
        super(type, world);
        setBaseAttribute(class_5134.field_23716, 26);
    }
}
