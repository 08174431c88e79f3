package com.melnenix.emoji;

/**
 * The emojis offered by the emoji keyboard: the emoticon block U+1F600 to U+1F64F.
 */
public class EmojiData {

    public static final Emojicon[] emojicons = new Emojicon[0x1F64F - 0x1F600 + 1];

    static {
	for (int i = 0; i < emojicons.length; i++) {
	    emojicons[i] = Emojicon.fromCodePoint(0x1F600 + i);
	}
    }
}
