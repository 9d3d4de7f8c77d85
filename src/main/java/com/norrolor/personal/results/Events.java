/*
 * Events declares no members, fields or nested types.
 */
package com.norrolor.personal.results;

public class Events {
}
