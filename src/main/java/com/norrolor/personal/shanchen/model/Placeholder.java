/*
 * Declares an empty class with no fields or methods.
 */
package com.norrolor.personal.shanchen.model;

public class Placeholder {
}
