/*
 * Runs the mod end to end through example.Game: Game.start loads the mixin and the client
 * entrypoint once, and each test then changes the config from BetterFireState and reads what
 * ticks, clicks and renders report. Before every test the four settings are reset to the defaults
 * and saved to config/betterfireplus.json, no screen is open, and there is a world and a plain
 * player, so the tests do not depend on their order. The options test compares the file text
 * before and after clicks to check that each change is written out. The render tests compare the
 * one-line string that Game.render returns.
 */
package com.sellevan.betterfire.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.sellevan.betterfire.client.config.BetterFireConfig;
import com.sellevan.betterfire.client.config.BetterFireConfig.PresetColor;
import com.sellevan.betterfire.client.gui.BetterFireOptionsScreen;

import example.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BetterFireTest {
    /**
     * Relative to the working directory, which matches the config folder that the loader's
     * getConfigDir reports.
     */
    private static final Path FILE = Path.of("config", "betterfireplus.json");
    private static final class_310 CLIENT = Game.CLIENT;
    /**
     * A fresh instance that supplies the default values and, through Gson, the default JSON.
     */
    private static final BetterFireConfig DEFAULTS = new BetterFireConfig();
    /**
     * The output of Game.start, kept so that one test can check what loading registered.
     */
    private static String started;
    private BetterFireConfig config;

    @BeforeAll
    static void start() throws Exception {
        started = Game.start();
    }

    @BeforeEach
    void reset() throws Exception {
        // Only these four fields are reset, and each test sets them on the object that
        // BetterFireState.config returns.
        config = BetterFireState.config();
        config.enabled = DEFAULTS.enabled;
        config.overlayMode = DEFAULTS.overlayMode;
        config.fireTypeMode = DEFAULTS.fireTypeMode;
        config.fireColor = DEFAULTS.fireColor;
        // Saving here makes the file hold the defaults, which the options test uses as its
        // starting text.
        BetterFireState.save();
        // Closes any screen and gives a world and a new player with no effects, not creative and
        // not in lava.
        CLIENT.method_1507(null);
        CLIENT.field_1687 = new class_310.World();
        Game.run("player");
    }

    /**
     * An empty anonymous screen, since class_437's constructor is protected; it has no buttons and
     * stands for any screen other than the options one.
     */
    private static class_437 screen(String title) {
        return new class_437(class_2561.method_43470(title)) {
        };
    }

    /**
     * Buttons are numbered from 1, as in Game's click command, so label(1) is the first button on
     * the open screen.
     */
    private static String label(int button) {
        return CLIENT.field_1755.buttons.get(button - 1).label().string();
    }

    @Test
    void startAppliesTheMixinAndRegistersTheKey() {
        // 74 is J as Game's press command sends it: the code of the upper-case character.
        assertEquals("mixin com.sellevan.betterfire.client.mixin.FireOverlayMixin\n"
                + "key key.betterfireplus.open_menu on 74 in betterfire-plus:betterfireplus\n", started);
    }

    @Test
    void jThenATickOpensTheMenuUnlessAScreenIsOpen() throws Exception {
        // With no key pressed, a tick opens nothing.
        assertEquals("no screen open", Game.run("tick"));
        Game.run("press J");
        assertTrue(Game.run("tick").startsWith("screen BetterFire+ Options: [Mod: ON"));

        class_437 other = screen("Other");
        CLIENT.method_1507(other);
        // Lower-case j still presses 74 because Game upper-cases the letter, and the press must
        // not replace a screen that is already open.
        Game.run("press j");
        Game.run("tick");
        assertSame(other, CLIENT.field_1755);
        // The press made while Other was open does not carry over to the next tick.
        CLIENT.method_1507(null);
        assertEquals("no screen open", Game.run("tick"));
    }

    @Test
    void optionsButtonsCycleAndSaveTheirSettingAndDoneOrEscReturn() throws Exception {
        class_437 parent = screen("Parent");
        CLIENT.method_1507(new BetterFireOptionsScreen(parent));
        // Clicks needed to bring each button back to where it started: two for the mod toggle,
        // three for each of the next two buttons, and one per preset colour.
        int[] values = {2, 3, 3, PresetColor.values().length};
        for (int button = 1; button <= 4; button++) {
            String label = label(button);
            String saved = Files.readString(FILE);
            // One click must change both the button's label and the saved file.
            Game.run("click " + button);
            assertNotEquals(label, label(button));
            assertNotEquals(saved, Files.readString(FILE));
            // The remaining clicks complete the cycle, so the label and the file text must match
            // their starting values again.
            for (int click = 1; click < values[button - 1]; click++) {
                Game.run("click " + button);
            }
            assertEquals(label, label(button));
            assertEquals(saved, Files.readString(FILE));
        }
        // Button 5 returns to the parent screen, and Esc must do the same.
        Game.run("click 5");
        assertSame(parent, CLIENT.field_1755);
        CLIENT.method_1507(new BetterFireOptionsScreen(parent));
        Game.run("esc");
        assertSame(parent, CLIENT.field_1755);
    }

    @Test
    void settingsAreWrittenReadAndRepaired() throws Exception {
        Gson gson = new Gson();
        // The defaults, written with Gson, are the shape a loaded config is compared against field
        // by field.
        String defaults = gson.toJson(DEFAULTS);
        // With no file, load gives the defaults and writes the file.
        Files.delete(FILE);
        assertEquals(defaults, gson.toJson(BetterFireConfig.load()));
        assertTrue(Files.exists(FILE));

        config.enabled = false;
        config.fireColor = PresetColor.PURPLE;
        BetterFireState.save();
        assertEquals(gson.toJson(config), gson.toJson(BetterFireConfig.load()));

        // Malformed JSON loads as the defaults, and the file is rewritten with the default colour.
        Files.writeString(FILE, "{ not json");
        assertEquals(defaults, gson.toJson(BetterFireConfig.load()));
        assertTrue(Files.readString(FILE).contains("\"fireColor\": \"DEFAULT\""));

        // Even with these three values in the file, the loaded config must write out exactly like
        // the defaults.
        Files.writeString(FILE, "{\"overlayMode\": \"NEVER\", \"fireTypeMode\": null, \"fireColor\": \"GOLD\"}");
        assertEquals(defaults, gson.toJson(BetterFireConfig.load()));
    }

    @Test
    void overlayIsHiddenByModeAndPlayer() throws Exception {
        // Each row gives the overlay mode, the fire type mode, the player words (commas become
        // spaces for Game's player command) and whether the overlay must be hidden. For example,
        // FIRE_RESISTANCE BOTH player,creative runs "player creative" and expects the overlay to
        // be shown, because creative alone does not count in that mode.
        for (String row : List.of(
                "ALWAYS BOTH player hidden",
                "FIRE_RESISTANCE BOTH player,fire_resistance hidden",
                "FIRE_RESISTANCE BOTH player,creative shown",
                "FIRE_RESISTANCE_OR_CREATIVE BOTH player,creative hidden",
                "FIRE_RESISTANCE_OR_CREATIVE BOTH player,fire_resistance hidden",
                "FIRE_RESISTANCE_OR_CREATIVE BOTH player shown",
                "ALWAYS FIRE player hidden",
                "ALWAYS FIRE player,lava shown",
                "ALWAYS LAVA player,lava hidden",
                "ALWAYS LAVA player shown")) {
            String[] cells = row.split(" ");
            config.overlayMode = BetterFireConfig.OverlayMode.valueOf(cells[0]);
            config.fireTypeMode = BetterFireConfig.FireTypeMode.valueOf(cells[1]);
            Game.run(cells[2].replace(',', ' '));
            assertEquals(cells[3].equals("hidden"), Game.render().equals("overlay hidden"), row);
        }
        // With the mod off, even ALWAYS must not hide the overlay.
        config.enabled = false;
        config.overlayMode = BetterFireConfig.OverlayMode.ALWAYS;
        assertNotEquals("overlay hidden", Game.render());
    }

    @Test
    void soulFireTextureOnlyForCoolColoursWhileOn() throws Exception {
        config.enabled = true;
        // The preset colours expected to switch to the soul fire sprite; every other colour keeps
        // the normal fire sprite.
        List<String> cool = List.of("CYAN", "LIGHT_BLUE", "BLUE", "PURPLE");
        for (PresetColor colour : PresetColor.values()) {
            config.fireColor = colour;
            String sprite = cool.contains(colour.name()) ? "minecraft:block/soul_fire_1" : "minecraft:block/fire_1";
            // render returns "overlay <sprite> colour [...]", so the second word is the sprite id.
            assertEquals(sprite, Game.render().split(" ")[1], colour.label());
        }
        config.fireColor = PresetColor.BLUE;
        // With no world, or with the mod off, a cool colour still gives the plain fire sprite.
        CLIENT.field_1687 = null;
        assertEquals("minecraft:block/fire_1", Game.render().split(" ")[1]);
        config.enabled = false;
        CLIENT.field_1687 = new class_310.World();
        assertEquals("minecraft:block/fire_1", Game.render().split(" ")[1]);
    }

    @Test
    void presetColourReplacesTheVertexColourWhileOn() throws Exception {
        config.enabled = true;
        config.fireColor = PresetColor.RED;
        // RED replaces the RGB with its preset values while the alpha stays 0.9.
        assertEquals("overlay minecraft:block/fire_1 colour [0.6, 0.2, 0.2, 0.9]", Game.render());
        config.enabled = false;
        assertEquals("overlay minecraft:block/fire_1 colour [1.0, 1.0, 1.0, 0.9]", Game.render());
        config.enabled = true;
        // With no player, the vertex colour stays as the renderer passed it.
        CLIENT.field_1724 = null;
        assertEquals("overlay minecraft:block/fire_1 colour [1.0, 1.0, 1.0, 0.9]", Game.render());
    }
}
