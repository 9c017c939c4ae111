// Stand-in for Minecraft's ProjectileUtil: the entity ray cast.
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {
    // The nearest entity (other than the caster) whose box the segment enters, within the squared distance.
    public static class_3966 method_18075(class_1297 caster, class_243 from, class_243 to, class_238 box, Predicate<class_1297> predicate, double maxSquaredDistance) {
        class_3966 best = null;
        double bestDistance = maxSquaredDistance;
        for (class_1297 entity : caster.method_73183().method_8335(caster, box)) {
            if (!predicate.test(entity)) continue;
            // Unlike the game: no targeting margin, no hit when starting inside the box.
            var hit = entity.method_5829().raycast(from, to);
            if (hit.isPresent() && from.squaredDistanceTo(hit.get()) < bestDistance) {
                bestDistance = from.squaredDistanceTo(hit.get());
                best = new class_3966(entity, hit.get());
            }
        }
        return best;
    }
}
