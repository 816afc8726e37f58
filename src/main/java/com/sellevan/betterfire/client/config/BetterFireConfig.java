/*
 * Defines the saved settings, their enum choices and the JSON file under the loader's config
 * directory that stores them. A missing or unreadable file is replaced on disk by freshly written
 * defaults, and enum fields read as null are reset to their defaults. Each enum's next() steps
 * through its constants in declaration order and wraps at the end; the options screen uses this to
 * cycle choices and shows each label as button text.
 */
package com.sellevan.betterfire.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class BetterFireConfig {
    @Environment(EnvType.CLIENT)
    public enum OverlayMode {
        ALWAYS("Always"),
        FIRE_RESISTANCE("With Fire Resistance"),
        FIRE_RESISTANCE_OR_CREATIVE("Fire Resistance + Creative");

        private final String label;

        OverlayMode(String label) {
            this.label = label;
        }

        public String label() {
            return label;
        }

        public OverlayMode next() {
            OverlayMode[] modes = values();
            // Wraps past the last constant: FIRE_RESISTANCE_OR_CREATIVE has ordinal 2, and (2 + 1)
            // % 3 = 0 gives ALWAYS.
            return modes[(ordinal() + 1) % modes.length];
        }
    }

    @Environment(EnvType.CLIENT)
    public enum FireTypeMode {
        BOTH("Both"),
        FIRE("Fire"),
        LAVA("Lava");

        private final String label;

        FireTypeMode(String label) {
            this.label = label;
        }

        public String label() {
            return label;
        }

        public FireTypeMode next() {
            FireTypeMode[] modes = values();
            // Steps BOTH, FIRE, LAVA, then back to BOTH.
            return modes[(ordinal() + 1) % modes.length];
        }
    }

    @Environment(EnvType.CLIENT)
    public enum PresetColor {
        /**
         * Channels are stored as 0 to 255 integers and scaled to 0 to 1 floats by the getters;
         * DEFAULT is 255 in every channel, so each getter returns 1.0.
         */
        DEFAULT("Default", 255, 255, 255),
        RED("Red", 153, 51, 51),
        ORANGE("Orange", 216, 127, 51),
        YELLOW("Yellow", 229, 229, 51),
        LIME("Lime", 127, 204, 25),
        GREEN("Green", 102, 127, 51),
        CYAN("Cyan", 76, 127, 153),
        LIGHT_BLUE("Light Blue", 102, 153, 216),
        BLUE("Blue", 51, 76, 178),
        PURPLE("Purple", 127, 63, 178),
        PINK("Pink", 242, 127, 165),
        WHITE("White", 249, 255, 254);

        private final String label;
        private final int red;
        private final int green;
        private final int blue;

        PresetColor(String label, int red, int green, int blue) {
            this.label = label;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public String label() {
            return label;
        }

        public float red() {
            // Example: RED stores 153, and 153 / 255.0F gives 0.6.
            return red / 255.0F;
        }

        public float green() {
            return green / 255.0F;
        }

        public float blue() {
            return blue / 255.0F;
        }

        public boolean useSoulFireBase() {
            // Only these four presets swap the overlay sprite for soul fire; the others keep the
            // original sprite and only have their RGB values applied.
            return this == CYAN
                || this == LIGHT_BLUE
                || this == BLUE
                || this == PURPLE;
        }

        public PresetColor next() {
            PresetColor[] colors = values();
            // There are twelve presets, so WHITE at ordinal 11 wraps to DEFAULT because 12 % 12 =
            // 0.
            return colors[(ordinal() + 1) % colors.length];
        }
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads; load and save both use this single file.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("betterfireplus.json");

    /**
     * The field initializers act as defaults: Gson builds the object with the no-argument
     * constructor, so keys missing from the JSON keep these values.
     */
    public boolean enabled = true;
    public OverlayMode overlayMode = OverlayMode.FIRE_RESISTANCE;
    public FireTypeMode fireTypeMode = FireTypeMode.BOTH;
    public PresetColor fireColor = PresetColor.DEFAULT;

    public static BetterFireConfig load() {
        // On a first run the defaults are written to disk, so the file exists for later edits.
        if (!Files.exists(CONFIG_PATH)) {
            BetterFireConfig defaults = new BetterFireConfig();
            defaults.save();
            return defaults;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            BetterFireConfig loaded = GSON.fromJson(reader, BetterFireConfig.class);

            // Gson returns null for an empty file, so that case falls back to a default object.
            if (loaded == null) {
                loaded = new BetterFireConfig();
            }
            // An explicit JSON null, or an enum name Gson does not recognize, leaves a field null;
            // these checks restore each default so the switches in BetterFireState never receive
            // null.
            if (loaded.fireColor == null) {
                loaded.fireColor = PresetColor.DEFAULT;
            }
            if (loaded.overlayMode == null) {
                loaded.overlayMode = OverlayMode.FIRE_RESISTANCE;
            }
            if (loaded.fireTypeMode == null) {
                loaded.fireTypeMode = FireTypeMode.BOTH;
            }
            return loaded;
        } catch (IOException | JsonParseException exception) {
            BetterFireConfig fallback = new BetterFireConfig();
            fallback.save();
            return fallback;
        }
    }

    /**
     * Writes every public field as pretty-printed JSON; I/O failures are swallowed, so callers get
     * no sign that the save failed.
     */
    public void save() {
        if (fireColor == null) {
            fireColor = PresetColor.DEFAULT;
        }

        try {
            // Creates the config directory first so the writer does not fail when the directory
            // does not exist yet.
            Files.createDirectories(CONFIG_PATH.getParent());

            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
        }
    }
}
