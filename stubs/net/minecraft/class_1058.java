// Stand-in for the game: a sprite in a texture atlas.
package net.minecraft;

public record class_1058(class_2960 id) {
}
