/*
 * Declares an empty model type with no fields or methods of its own.
 */
package com.norrolor.personal.usermodule.model;

public class UserSettings {
}
