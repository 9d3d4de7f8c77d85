package com.norrolor.personal.event.session;

/**
 * Posted sticky when the user session is cleared. Marker event that carries no data; only its type
 * matters.
 */
public class SessionResetEvent {
}
