package com.melnenix.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

/**
 * Sizes the emojis in a text: every emoji code point gets a span of the given size in pixels, so
 * emojis keep the emoji size while the text around them keeps its own.
 */
public class PlayerService {

    /** Marks the spans set here, so a second pass replaces them instead of stacking more. */
    static class EmojiSizeSpan extends AbsoluteSizeSpan {
	EmojiSizeSpan(int size) {
	    super(size);
	}
    }

    public static void applyEmojis(Context context, Spannable text, int emojiSize) {
	for (EmojiSizeSpan old : text.getSpans(0, text.length(), EmojiSizeSpan.class)) {
	    text.removeSpan(old);
	}
	int i = 0;
	while (i < text.length()) {
	    int codePoint = Character.codePointAt(text, i);
	    int count = Character.charCount(codePoint);
	    if (isEmoji(codePoint)) {
		text.setSpan(new EmojiSizeSpan(emojiSize), i, i + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    }
	    i += count;
	}
    }

    static boolean isEmoji(int codePoint) {
	return (codePoint >= 0x1F300 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }
}
