/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.norrolor.personal.group.model;

public class GroupUpdateMarker {
}
