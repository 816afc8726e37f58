/*
 * Hooks the game's fire overlay drawing in three places, all driven by BetterFireState. At the
 * start of method_23070 it may cancel the whole draw. In method_23067 it may swap the sprite
 * argument passed to method_23070 for the soul fire sprite. Inside method_23070 it overwrites the
 * red, green and blue arguments of the four-float method_22915 call with the chosen preset.
 */
package com.sellevan.betterfire.client.mixin;

import com.sellevan.betterfire.client.BetterFireState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4603;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Environment(EnvType.CLIENT)
@Mixin(class_4603.class)
public class FireOverlayMixin {
    private static final class_2960 BLOCKS_ATLAS_ID = class_2960.method_60656("blocks");
    private static final class_2960 SOUL_FIRE_SPRITE_ID = class_2960.method_60656("block/soul_fire_1");

    @Inject(method = "method_23070", at = @At("HEAD"), cancellable = true)
    private static void betterfireplus$cancelFireOverlay(CallbackInfo ci) {
        // A null player skips the check, so the overlay draws as normal.
        class_746 player = class_310.method_1551().field_1724;
        if (player != null && BetterFireState.shouldHideOverlay(player)) {
            ci.cancel();
        }
    }

    // Replaces the sprite argument passed to the fire overlay renderer
    @ModifyArg(
            method = "method_23067",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_4603;method_23070(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1058;)V"
            ),
            index = 2
    )
    private class_1058 betterfireplus$useSoulFireForCoolColors(class_1058 original) {
        if (!BetterFireState.shouldUseSoulFireTexture()) {
            return original;
        }

        class_310 minecraft = class_310.method_1551();
        // Returns the original sprite while field_1687 is null, before any atlas lookup is
        // attempted.
        if (minecraft.field_1687 == null) {
            return original;
        }

        // Looks up the soul fire sprite in the blocks atlas; if the lookup throws
        // IllegalArgumentException, the unchanged sprite is used instead.
        try {
            return minecraft.method_72703()
                    .method_73025(BLOCKS_ATLAS_ID)
                    .method_4608(SOUL_FIRE_SPRITE_ID);
        } catch (IllegalArgumentException ignored) {
            return original;
        }
    }

    @ModifyArgs(
            method = "method_23070",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_4588;method_22915(FFFF)Lnet/minecraft/class_4588;"
            )
    )
    private static void betterfireplus$applyCustomColor(Args args) {
        if (class_310.method_1551().field_1724 == null) {
            return;
        }
        // Skipped when the mod is disabled, so the draw keeps its own color arguments.
        if (!BetterFireState.config().enabled) {
            return;
        }

        // Only indices 0 to 2 are replaced, so the fourth float passes through unchanged; with
        // DEFAULT, all three become 1.0.
        args.set(0, BetterFireState.fireColorRed());
        args.set(1, BetterFireState.fireColorGreen());
        args.set(2, BetterFireState.fireColorBlue());
    }
}
