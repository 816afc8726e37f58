// Stand-in for the game: the overlay renderer that FireOverlayMixin targets; example.Game plays its part.
package net.minecraft;

public class class_4603 {
}
