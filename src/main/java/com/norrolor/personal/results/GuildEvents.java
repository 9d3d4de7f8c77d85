package com.norrolor.personal.results;

public class GuildEvents {
	/**
	 * Marker event that carries no data; only its type matters.
	 */
	public static class ListRefreshed {
	}
}
