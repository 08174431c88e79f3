/*
 * Wraps an emoji's text as a string; instances come only from the static factories because the
 * constructor is private.
 */
package com.melnenix.emoji;

import java.io.Serializable;

public class Emojicon implements Serializable {

	private static final long serialVersionUID = 1L;

	public static Emojicon fromChar(char emojiChar) {
		Emojicon e = new Emojicon();
		e.value = Character.toString(emojiChar);
		return e;
	}

	public static Emojicon fromCodePoint(int codePoint) {
		Emojicon e = new Emojicon();
		e.value = codePointToString(codePoint);
		return e;
	}

	/**
	 * Code points that fit in one char become a one-char string, while larger ones such as 0x10000
	 * need a surrogate pair and give a two-char string.
	 */
	public static final String codePointToString(int codePoint) {
		if (Character.charCount(codePoint) == 1) {
			return String.valueOf((char) codePoint);
		} else {
			return new String(Character.toChars(codePoint));
		}
	}

	private String value;

	private Emojicon() {
	}

	public String getValue() {
		return value;
	}
}
