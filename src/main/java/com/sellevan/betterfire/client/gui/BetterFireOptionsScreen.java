/*
 * Shows a column of buttons that edit the shared config object from BetterFireState. Each settings
 * button changes that object, saves it to disk at once, and then rebuilds its own label from the
 * stored value. Because the label is read back from the config, it shows what was actually stored.
 * Done and the close action both return to the parent given at construction, which is null when
 * the key binding opens the screen.
 */
package com.sellevan.betterfire.client.gui;

import com.sellevan.betterfire.client.BetterFireState;
import com.sellevan.betterfire.client.config.BetterFireConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class BetterFireOptionsScreen extends class_437 {
    private final class_437 parent;

    public BetterFireOptionsScreen(class_437 parent) {
        super(class_2561.method_43470("BetterFire+ Options"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Centers the 200-wide buttons: with field_22789 = 400, x = 100; the first row starts a
        // quarter of the way down field_22790.
        int x = this.field_22789 / 2 - 100;
        int y = this.field_22790 / 4;

        // Toggling flips the flag in the shared object; the label is recomputed after saving
        // rather than flipped locally, so it shows the config's actual value.
        this.method_37063(class_4185.method_46430(modEnabledText(), button -> {
            BetterFireConfig config = BetterFireState.config();
            config.enabled = !config.enabled;
            BetterFireState.save();
            button.method_25355(modEnabledText());
        }).method_46434(x, y, 200, 20).method_46431());

        // Cycles through OverlayMode with next(), wrapping after the last mode.
        this.method_37063(class_4185.method_46430(overlayModeText(), button -> {
            BetterFireConfig config = BetterFireState.config();
            config.overlayMode = config.overlayMode.next();
            BetterFireState.save();
            button.method_25355(overlayModeText());
        }).method_46434(x, y + 24, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(fireTypeModeText(), button -> {
            BetterFireConfig config = BetterFireState.config();
            config.fireTypeMode = config.fireTypeMode.next();
            BetterFireState.save();
            button.method_25355(fireTypeModeText());
        }).method_46434(x, y + 48, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(colorText(), button -> {
            BetterFireConfig config = BetterFireState.config();
            config.fireColor = config.fireColor.next();
            BetterFireState.save();
            button.method_25355(colorText());
        }).method_46434(x, y + 72, 200, 20).method_46431());

        // Placed 34 pixels below the color row instead of 24; that row's 20-pixel button ends at y
        // + 92, which leaves a 14-pixel gap above Done.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> this.field_22787.method_1507(parent))
            .method_46434(x, y + 106, 200, 20)
            .method_46431());
    }

    private static class_2561 modEnabledText() {
        return class_2561.method_43470("Mod: " + (BetterFireState.config().enabled ? "ON" : "OFF"));
    }

    private static class_2561 overlayModeText() {
        return class_2561.method_43470("Overlay Mode: " + BetterFireState.config().overlayMode.label());
    }

    private static class_2561 fireTypeModeText() {
        return class_2561.method_43470("Works On: " + BetterFireState.config().fireTypeMode.label());
    }

    private static class_2561 colorText() {
        return class_2561.method_43470("Fire Color: " + BetterFireState.config().fireColor.label());
    }

    /**
     * Overridden so that any close goes back to parent, the same way the Done button does.
     */
    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }
}
