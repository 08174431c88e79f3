package com.garretor.vnetlib.codec;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a name into tokens for sorting: each Chinese character becomes a PINYIN token whose
 * annotation is its upper-case pinyin, runs of Latin characters become one LATIN token, and
 * other characters UNKNOWN tokens. Spaces only separate tokens. Without a Han-Latin
 * transliterator on the device, segment() returns an empty list.
 */
public class WordSegmenter {

    private static WordSegmenter instance;

    private final Transliterator pinyin;
    private final Transliterator ascii;

    private WordSegmenter() {
        Transliterator p = null;
        Transliterator a = null;
        try {
            p = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
            a = Transliterator.getInstance("Latin-ASCII");
        } catch (RuntimeException e) {
            // no ICU transliteration data
        }
        pinyin = p;
        ascii = a;
    }

    public static synchronized WordSegmenter getInstance() {
        if (instance == null) {
            instance = new WordSegmenter();
        }
        return instance;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        /** LATIN, PINYIN or UNKNOWN. */
        public int type;
        /** The pinyin of a PINYIN token, else the same as text. */
        public String annotation;
        /** The characters of the input the token stands for. */
        public String text;

        public Token(int type, String text, String annotation) {
            this.type = type;
            this.text = text;
            this.annotation = annotation;
        }
    }

    public synchronized ArrayList<Token> segment(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (pinyin == null || input == null || input.isEmpty()) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        StringBuilder runAnnotation = new StringBuilder();
        int runType = Token.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isSpaceChar(c)) {
                addRun(tokens, runType, run, runAnnotation);
                continue;
            }
            String text = String.valueOf(c);
            int type;
            String annotation;
            if (c < 0x250 || (c >= 0x1e00 && c < 0x1eff)) {
                type = Token.LATIN;
                annotation = c < 128 ? text : ascii.transliterate(text);
            } else {
                annotation = pinyin.transliterate(text);
                type = (annotation.isEmpty() || annotation.equals(text)) ? Token.UNKNOWN : Token.PINYIN;
            }
            if (type == Token.PINYIN) {
                addRun(tokens, runType, run, runAnnotation);
                tokens.add(new Token(Token.PINYIN, text, annotation));
            } else {
                if (type != runType) {
                    addRun(tokens, runType, run, runAnnotation);
                }
                run.append(text);
                runAnnotation.append(annotation);
            }
            runType = type;
        }
        addRun(tokens, runType, run, runAnnotation);
        return tokens;
    }

    private static void addRun(ArrayList<Token> tokens, int type, StringBuilder run, StringBuilder annotation) {
        if (run.length() > 0) {
            tokens.add(new Token(type, run.toString(), annotation.toString()));
            run.setLength(0);
            annotation.setLength(0);
        }
    }
}
