/*
 * TextView that copies every text it is given into a SpannableStringBuilder, runs
 * PlayerService.applyEmojis on that copy with emojiconSize, and displays the result. The size is
 * read from the emojiconSize attribute. It falls back to the text size when there are no
 * attributes or the attribute is absent.
 */
package com.melnenix.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garretor.melnenix.R;

public class EmojiconTextView extends TextView {

    private int emojiconSize;

    public EmojiconTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
	        emojiconSize = (int) getTextSize();
        } else {
	        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
	        emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
	        a.recycle();
        }

        // Re-sets the current text so it passes through setText again now that emojiconSize is
        // known. Calls made from the superclass constructor ran while it was still 0.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        PlayerService.applyEmojis(getContext(), builder, emojiconSize);
        super.setText(builder, type);
    }
}
