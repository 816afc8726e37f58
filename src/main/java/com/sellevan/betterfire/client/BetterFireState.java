/*
 * Holds the one config object, loaded when the class first initializes, and answers the render
 * hooks' questions from it. The options screen changes the object returned by config() in place
 * and then calls save(), so new values take effect on the next frame without reloading.
 * shouldHideOverlay applies three checks in order: the enabled flag, then the overlay mode, then
 * the fire type mode. The color getters pass through the chosen preset's values.
 */
package com.sellevan.betterfire.client;

import com.sellevan.betterfire.client.config.BetterFireConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1294;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class BetterFireState {
    private static BetterFireConfig config = BetterFireConfig.load();

    private BetterFireState() {
    }

    public static BetterFireConfig config() {
        return config;
    }

    public static void save() {
        config.save();
    }

    public static boolean shouldHideOverlay(class_746 player) {
        if (!config.enabled) {
            return false;
        }

        if (!matchesOverlayMode(player)) {
            return false;
        }

        return matchesFireTypeMode(player);
    }

    public static float fireColorRed() {
        return config.fireColor.red();
    }

    public static float fireColorGreen() {
        return config.fireColor.green();
    }

    public static float fireColorBlue() {
        return config.fireColor.blue();
    }

    public static boolean shouldUseSoulFireTexture() {
        // The soul fire texture is used only when the mod is enabled and the preset's
        // useSoulFireBase is true.
        return config.enabled && config.fireColor.useSoulFireBase();
    }

    private static boolean matchesOverlayMode(class_746 player) {
        return switch (config.overlayMode) {
            case ALWAYS -> true;
            case FIRE_RESISTANCE -> player.method_6059(class_1294.field_5918);
            case FIRE_RESISTANCE_OR_CREATIVE -> player.method_6059(class_1294.field_5918) || player.method_31549().field_7477;
        };
    }

    private static boolean matchesFireTypeMode(class_746 player) {
        return switch (config.fireTypeMode) {
            case BOTH -> true;
            // FIRE and LAVA split on method_5771, so BOTH is the only mode that is true for either
            // value.
            case FIRE -> !player.method_5771();
            case LAVA -> player.method_5771();
        };
    }
}
