/*
 * Holds one tile's 1-based number; value minus one picks its image piece.
 */
package com.norrolor.personal.puzzle;

public class Tile {
    public int value = 0;
    public int position = -1;
}
