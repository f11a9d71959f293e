/*
 * Declares an empty package-private class with no fields or methods.
 */
package e.b.d.player;

class PlayerPlaceholder {
}
