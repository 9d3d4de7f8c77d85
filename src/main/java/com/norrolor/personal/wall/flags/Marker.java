/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.norrolor.personal.wall.flags;

public class Marker {
}
