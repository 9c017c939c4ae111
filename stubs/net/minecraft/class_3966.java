// Stand-in for Minecraft's EntityHitResult: a ray cast that hit an entity.
package net.minecraft;

public record class_3966(class_1297 entity, class_243 pos) {
    public class_1297 method_17782() {
        return entity;
    }
}
