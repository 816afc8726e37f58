// Stand-in for the game: the status effects, by id.
package net.minecraft;

public final class class_1294 {
    public static final class_2960 field_5918 = class_2960.method_60656("fire_resistance");
}
