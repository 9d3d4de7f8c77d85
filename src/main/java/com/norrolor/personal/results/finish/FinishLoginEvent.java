package com.norrolor.personal.results.finish;

/**
 * Marker event that carries no data; only its type matters.
 */
public class FinishLoginEvent {
}
