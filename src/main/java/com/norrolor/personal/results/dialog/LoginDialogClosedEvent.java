package com.norrolor.personal.results.dialog;

/**
 * Marker event that carries no data; only its type matters.
 */
public class LoginDialogClosedEvent {
}
