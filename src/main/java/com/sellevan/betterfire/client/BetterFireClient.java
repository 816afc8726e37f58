/*
 * Registers a key binding, defaulting to the J key under its own category, and opens the
 * BetterFire+ options screen when it is pressed. The binding is registered while the class
 * initializes its static fields. A listener that runs at the end of each client tick then consumes
 * the key's presses.
 */
package com.sellevan.betterfire.client;

import com.sellevan.betterfire.client.gui.BetterFireOptionsScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class BetterFireClient implements ClientModInitializer {
    private static final class_304.class_11900 BETTERFIRE_CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655("betterfire-plus", "betterfireplus"));

    private static final class_304 OPEN_MENU_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
        "key.betterfireplus.open_menu",
        class_3675.class_307.field_1668,
        GLFW.GLFW_KEY_J,
        BETTERFIRE_CATEGORY
    ));

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 reports a press, so presses queued within one tick are
            // consumed rather than carried over to the next.
            while (OPEN_MENU_KEY.method_1436()) {
                if (client.field_1755 == null) {
                    // Passes a null parent, so when this screen is closed it sets no screen in its
                    // place.
                    client.method_1507(new BetterFireOptionsScreen(null));
                }
            }
        });
    }
}
