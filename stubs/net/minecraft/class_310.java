// Stand-in for the game: the one client, with its open screen, world, player and texture atlases.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    public class_746 field_1724;
    public World field_1687;
    private final Atlases atlases = new Atlases();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // The screen is always given 854 by 480 here, while the game passes the window's
            // scaled size.
            screen.init(this, 854, 480);
        }
    }

    public Atlases method_72703() {
        return atlases;
    }

    public static final class World {
    }

    public static final class Atlases {
        private final Map<class_2960, Atlas> atlases = Map.of(class_2960.method_60656("blocks"), new Atlas());

        public Atlas method_73025(class_2960 id) {
            Atlas atlas = atlases.get(id);
            if (atlas == null) {
                throw new IllegalArgumentException("No atlas " + id);
            }
            return atlas;
        }
    }

    public static final class Atlas {
        private final Map<class_2960, class_1058> sprites = new HashMap<>();

        public class_1058 method_4608(class_2960 id) {
            return sprites.computeIfAbsent(id, class_1058::new);
        }
    }
}
