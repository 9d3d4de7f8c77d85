package com.norrolor.personal.results.friends;

/**
 * Marker event that carries no data; only its type matters.
 */
public class FriendsRefreshedEvent {
}
