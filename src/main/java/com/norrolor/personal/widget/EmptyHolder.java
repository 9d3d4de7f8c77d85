/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.norrolor.personal.widget;

class EmptyHolder {

}
