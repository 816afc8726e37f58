// Stand-in for the game: the client's player, with its status effects, abilities and whether it is in lava.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_746 {
    public final Set<class_2960> effects = new HashSet<>();
    public final Abilities abilities = new Abilities();
    public boolean inLava;

    public boolean method_6059(class_2960 effect) {
        return effects.contains(effect);
    }

    public Abilities method_31549() {
        return abilities;
    }

    public boolean method_5771() {
        return inLava;
    }

    public static final class Abilities {
        public boolean field_7477;
    }
}
