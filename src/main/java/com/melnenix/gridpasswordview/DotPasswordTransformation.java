/*
 * Password transformation that shows every character of the source text as the first character of
 * a mask string. It wraps the source in a lazy CharSequence that keeps the source's length but
 * answers every charAt with the mask character.
 */
package com.melnenix.gridpasswordview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class DotPasswordTransformation extends PasswordTransformationMethod {
    
    public DotPasswordTransformation(String maskText) {
		this.maskText = maskText;
	}
    
    
    /**
     * Only the first character is used. GridPasswordView replaces an empty mask with a default, so
     * charAt(0) has a character to return there.
     */
    String maskText ;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    private class MaskedSequence implements CharSequence {

        private CharSequence source;

        public MaskedSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            // The index is ignored: a mask of "●" turns "123" into "●●●".
            return maskText.charAt(0); // 返回掩码字符
        }

        @Override
        public int length() {
            return source.length(); // 返回字符串长度
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Sub-sequences stay wrapped, so a slice of the text is masked too.
            return new MaskedSequence(source.subSequence(start, end)); // 返回掩码后的sub sequence
        }
    }
}
