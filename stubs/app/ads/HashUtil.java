// Ads SDK stand-in: splits text into words and hashes a word (32-bit FNV-1a over its UTF-8 bytes).
package app.ads;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class HashUtil {
    /** The words of text: runs of letters and digits; with keepPunctuation, each other visible character is a word too. */
    public static String[] tokenize(String text, boolean keepPunctuation) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                word.append(c);
                continue;
            }
            if (word.length() > 0) {
                words.add(word.toString());
                word.setLength(0);
            }
            if (keepPunctuation && !Character.isWhitespace(c)) {
                words.add(String.valueOf(c));
            }
        }
        if (word.length() > 0) {
            words.add(word.toString());
        }
        return words.toArray(new String[0]);
    }

    public static int hashWord(String word) {
        int hash = 0x811C9DC5;
        for (byte b : word.getBytes(StandardCharsets.UTF_8)) {
            hash = (hash ^ (b & 0xFF)) * 0x01000193;
        }
        return hash;
    }
}
