/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.norrolor.personal.widget;

class EmptyMarker {}
