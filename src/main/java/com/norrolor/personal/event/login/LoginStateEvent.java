package com.norrolor.personal.event.login;

/**
 * Posted sticky when the user logs out. Marker event that carries no data; only its type matters.
 */
public class LoginStateEvent {
}
