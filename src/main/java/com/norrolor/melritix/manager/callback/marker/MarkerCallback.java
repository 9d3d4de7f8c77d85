/*
 * Declares an interface with no methods, usable only as a marker type.
 */
package com.norrolor.melritix.manager.callback.marker;

public interface MarkerCallback {
}
