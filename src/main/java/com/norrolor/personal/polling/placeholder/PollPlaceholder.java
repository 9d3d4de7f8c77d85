/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.norrolor.personal.polling.placeholder;

public class PollPlaceholder {
}
