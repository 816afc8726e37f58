// Stand-in for the game: input types; field_1668 is the keyboard.
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
