package com.daldenia.Vegetables.utils;

public class StringUtil {

    /**
     * Breaks the text into lines of at most charsPerLine characters: ("新鲜蔬菜", 2) gives
     * "新鲜\n蔬菜".
     */
    public static String toMultiLine(String text, int charsPerLine) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // charsPerLine must be above zero: with 0 the second character divides by zero. A
            // break never comes first or last.
            if (i > 0 && i % charsPerLine == 0) {
                builder.append('\n');
            }
            builder.append(text.charAt(i));
        }
        return builder.toString();
    }
}
