/*
 * Declares an interface with no methods, so it serves only as a type.
 */
package com.norrolor.melritix.manager.callback.empty;

public interface EmptyCallback {
}
