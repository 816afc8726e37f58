// Stand-in for the Fabric loader and the game: starts the mod from fabric.mod.json, then plays
// the game's part for it from commands on standard input, one a line (see the README).
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1058;
import net.minecraft.class_1294;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

public final class Game {
    public static final class_310 CLIENT = class_310.method_1551();
    private static Class<?> overlayMixin;

    public static void main(String[] args) throws Exception {
        System.out.print(start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                System.out.println(run(line.trim()));
            } catch (NumberFormatException | IndexOutOfBoundsException exception) {
                System.out.println("cannot do: " + line);
            }
        }
    }

    private static JsonObject resource(String name) throws Exception {
        try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream("/" + name))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // The loader's part: the mixin named in the mod's mixin config, then the client entrypoint.
    public static String start() throws Exception {
        JsonObject mod = resource("fabric.mod.json");
        // Only the first mixin config, and its first client mixin, are loaded here; the Fabric
        // loader applies every config and every mixin listed.
        JsonObject mixins = resource(mod.getAsJsonArray("mixins").get(0).getAsString());
        overlayMixin = Class.forName(mixins.get("package").getAsString() + "."
                + mixins.getAsJsonArray("client").get(0).getAsString());
        // Only the first client entrypoint is run, whereas the Fabric loader runs each one listed.
        String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();

        CLIENT.field_1687 = new class_310.World();
        CLIENT.field_1724 = new class_746();
        StringBuilder out = new StringBuilder("mixin " + overlayMixin.getName() + "\n");
        for (class_304 binding : class_304.REGISTERED) {
            out.append("key ").append(binding.translationKey).append(" on ").append(binding.keyCode)
                    .append(" in ").append(binding.category.id()).append('\n');
        }
        return out.toString();
    }

    public static String run(String line) throws Exception {
        List<String> words = List.of(line.split(" +"));
        String out = "";
        switch (words.get(0)) {
            case "press" -> class_304.press(Character.toUpperCase(words.get(1).charAt(0)));
            case "tick" -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
            case "click" -> {
                List<class_4185> buttons = CLIENT.field_1755 == null ? List.of() : CLIENT.field_1755.buttons;
                int number = Integer.parseInt(words.get(1));
                if (number < 1 || number > buttons.size()) {
                    out = "no button " + number + "\n";
                } else {
                    buttons.get(number - 1).press();
                }
            }
            case "esc" -> {
                if (CLIENT.field_1755 != null) {
                    CLIENT.field_1755.method_25419();
                }
            }
            case "player" -> {
                CLIENT.field_1724 = new class_746();
                if (words.contains("fire_resistance")) {
                    CLIENT.field_1724.effects.add(class_1294.field_5918);
                }
                CLIENT.field_1724.abilities.field_7477 = words.contains("creative");
                CLIENT.field_1724.inLava = words.contains("lava");
            }
            case "render" -> out = render() + "\n";
            default -> out = "unknown command: " + line + "\n";
        }
        return out + (CLIENT.field_1755 == null ? "no screen open"
                : "screen " + CLIENT.field_1755.title + ": " + CLIENT.field_1755.buttons.stream().map(class_4185::label).toList());
    }

    // The overlay renderer's part, with FireOverlayMixin's handlers where their annotations put them.
    public static String render() throws Exception {
        // Each render makes a new instance of the mixin class and calls the first method carrying
        // each annotation, so mixin fields do not last between renders and any further handlers
        // are skipped. Mixin itself never instantiates the class; it merges the handlers into the
        // target.
        Object mixin = overlayMixin.getDeclaredConstructor().newInstance();
        class_1058 sprite = CLIENT.method_72703().method_73025(class_2960.method_60656("blocks"))
                .method_4608(class_2960.method_60656("block/fire_1"));
        sprite = (class_1058) handler(ModifyArg.class).invoke(mixin, sprite);

        CallbackInfo callback = new CallbackInfo("method_23070", true);
        handler(Inject.class).invoke(mixin, callback);
        if (callback.isCancelled()) {
            return "overlay hidden";
        }

        Object[] colour = {1.0F, 1.0F, 1.0F, 0.9F};
        Args args = new Args(colour) {
            @Override
            public <T> void set(int index, T value) {
                values[index] = value;
            }

            @Override
            public void setAll(Object... all) {
                System.arraycopy(all, 0, values, 0, values.length);
            }
        };
        handler(ModifyArgs.class).invoke(mixin, args);
        return "overlay " + sprite.id() + " colour " + List.of(colour);
    }

    private static Method handler(Class<? extends java.lang.annotation.Annotation> annotation) {
        for (Method method : overlayMixin.getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation)) {
                method.setAccessible(true);
                return method;
            }
        }
        throw new IllegalStateException("No handler with " + annotation);
    }
}
