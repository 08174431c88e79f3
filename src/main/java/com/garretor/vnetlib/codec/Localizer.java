/*
 * Lazily created singleton that routes a string through a translator chosen by an integer option.
 * translate first normalizes the option against the current language, where kind 2 becomes 3
 * unless the language is Japanese or Korean. getTranslator then returns the cached translator for
 * that key. Key 3 lazily creates a SegmentingTranslator backed by WordSegmenter, and every other
 * key falls back to the identity default. setLocale changes the language that later normalizations
 * use.
 */
package com.garretor.vnetlib.codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Localizer {

    /**
     * Lowercased so they match the lowercased language stored by setLocale.
     */
    private static final String chineseLang = Locale.CHINESE.getLanguage()
            .toLowerCase();
    private static final String japaneseLang = Locale.JAPANESE.getLanguage()
            .toLowerCase();
    private static final String koreanLang = Locale.KOREAN.getLanguage()
            .toLowerCase();

    private String language;
    /**
     * Only ever receives an entry for key 3, since that is the only key getTranslator creates.
     */
    private HashMap<Integer, Translator> translators;
    private Translator defaultTranslator;
    private static Localizer instance;

    private Localizer() {
        translators = new HashMap<Integer, Translator>();
        defaultTranslator = new Translator();

        // Starts from the device default locale until setLocale is called with another one.
        setLocale(null);
    }

    // Kind 2 is only kept for Japanese and Korean locales, otherwise it is segmented
    private int normalizeKind(int kind) {
        if (2 == kind && (!japaneseLang.equals(language)) &&
            (!koreanLang.equals(language))) {
            kind = 3;
        }
        return kind;
    }

    /**
     * Synchronized so concurrent first calls for key 3 create and cache only one
     * SegmentingTranslator.
     */
    private synchronized Translator getTranslator(Integer key) {
        Translator translator = translators.get(key);
        if (translator == null && key.intValue() == 3) {
            translator = new SegmentingTranslator();
            translators.put(key, translator);
        }
        // Keys with no cached translator get the default, which returns input unchanged.
        return translator == null ? defaultTranslator : translator;
    }

    public static synchronized Localizer getInstance() {
        if (instance == null) {
            instance = new Localizer();
        }
        return instance;
    }

    private Translator findTranslator(Integer key) {
        // E.g. option 2 with language "en" becomes 3 and segments; with "ja" it stays 2 and
        // returns input unchanged.
        return getTranslator(Integer.valueOf(normalizeKind(key)));
    }

    public String translate(String input, int option) {
        Translator translator = findTranslator(option);
        return translator.translate(input);
    }

    public void setLocale(Locale locale) {
        // Null means the device default locale, read at call time.
        if (locale == null) {
            this.language = Locale.getDefault().getLanguage().toLowerCase();
        } else {
            this.language = locale.getLanguage().toLowerCase();
        }
    }

    public class Translator {
        public String translate(String inputString) {
            return inputString;
        }
    }

    /**
     * Joins tokens with single spaces. A PINYIN token emits its annotation, then its text: "x"
     * followed by annotation "A" and text "b" gives "x A b".
     */
    private class SegmentingTranslator extends Translator {

        @Override
        public String translate(String input) {
            ArrayList<WordSegmenter.Token> tokens = WordSegmenter.getInstance().segment(input);
            // A null or empty token list falls back to returning the input unchanged.
            if (tokens != null && tokens.size() > 0) {
                StringBuilder output = new StringBuilder();
                for (WordSegmenter.Token token : tokens) {
                    if (WordSegmenter.Token.PINYIN == token.type) {
                        if (output.length() > 0) {
                            output.append(' ');
                        }
                        output.append(token.annotation);
                        output.append(' ');
                        output.append(token.text);
                    } else {
                        if (output.length() > 0) {
                            output.append(' ');
                        }
                        output.append(token.text);
                    }
                }
                return output.toString();
            } else {
                return super.translate(input);
            }
        }
    }

}
