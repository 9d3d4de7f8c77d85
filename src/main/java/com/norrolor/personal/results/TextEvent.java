/*
 * Carries a single text string, set only through the constructor.
 */
package com.norrolor.personal.results;

public class TextEvent {
	private String text;

	public TextEvent(String text) {
		super();
		this.text = text;
	}

	public String getText() {
		return text;
	}

}
