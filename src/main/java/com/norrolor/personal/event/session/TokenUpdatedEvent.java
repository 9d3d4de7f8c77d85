package com.norrolor.personal.event.session;

/**
 * Posted when a new access token was stored. Marker event that carries no data; only its type
 * matters.
 */
public class TokenUpdatedEvent {
}
