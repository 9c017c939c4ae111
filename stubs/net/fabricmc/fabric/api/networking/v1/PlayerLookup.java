// Stand-in for Fabric API's PlayerLookup: the players that see an entity (the other players in its world).
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

public final class PlayerLookup {
    public static Collection<class_3222> tracking(class_1297 entity) {
        List<class_3222> players = new ArrayList<>();
        if (entity.method_73183() == null) return players;
        for (class_1657 p : entity.method_73183().getPlayers()) if (p != entity && p instanceof class_3222 sp) players.add(sp);
        return players;
    }
}
