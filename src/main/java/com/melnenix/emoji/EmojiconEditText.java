/*
 * EditText that passes its whole editable text and emojiconSize to PlayerService.applyEmojis after
 * every text change. The size comes from the emojiconSize attribute and defaults to the text size.
 */
package com.melnenix.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garretor.melnenix.R;

public class EmojiconEditText extends EditText {

    private int emojiconSize;

    public EmojiconEditText(Context context) {
        super(context);

		emojiconSize = (int) getTextSize();
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
    	TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);

        emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        a.recycle();

        // Setting the current text again makes onTextChanged run with emojiconSize already read.
        // Any text set during superclass construction was handled while the field was still 0.
        setText(getText());

        setTextColor(0xFF717071);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        PlayerService.applyEmojis(getContext(), getText(), emojiconSize);
    }
}
