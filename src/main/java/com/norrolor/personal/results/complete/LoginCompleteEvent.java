package com.norrolor.personal.results.complete;

/**
 * Marker event that carries no data; only its type matters.
 */
public class LoginCompleteEvent {
}
