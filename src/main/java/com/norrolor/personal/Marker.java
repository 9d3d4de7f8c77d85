/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.norrolor.personal;

public interface Marker {}
