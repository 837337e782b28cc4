/*
 * Null-tolerant string checks and edits: emptiness and blankness tests, prefix tests, literal
 * replacement through the Kotlin standard library, and regular-expression checks for digits,
 * letters and an 11-digit phone format. The validators return false for null or empty input before
 * any matching; replaceRegex and removePunctuation have no such guard.
 */
package app.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * One character class covering each supplementary-plane code point (the escaped surrogate
     * pairs form the range U+10000 to U+10FFFF) and any lone surrogate.
     */
    public static final Pattern emojiPattern = Pattern.compile(
            "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    // null, empty or whitespace only
    public static boolean isBlank(CharSequence text) {
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }

    public static boolean startsWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }

    public static String replace(String text, String target, String replacement) {
        return replace(text, target, replacement, false);
    }

    // every occurrence of target; null text stays null
    public static String replace(String text, String target, String replacement, boolean ignoreCase) {
        if (text == null) {
            return null;
        }
        return kotlin.text.StringsKt.replace(text, target, replacement, ignoreCase);
    }

    // is string all digits
    public static boolean isDigits(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Only ASCII 0-9 qualify; the empty case never reaches the regex, so the * quantifier
        // cannot let "" pass.
        return text != null && text.matches("^[0-9]*$");
    }

    public static boolean containsDigit(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text != null && text.matches(".*\\d.*");
    }

    public static boolean isLetters(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // The two lookaheads forbid a leading straight or curly apostrophe; after that only ASCII
        // letters and apostrophes may appear, so "O'Neil" matches while "'Neil" and "Anne-Marie"
        // do not.
        final String regex = "(?!')(?!’)[A-Za-z'’]+";
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    // is valid phone number
    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Exactly eleven digits with the first being 1, nothing before or after.
        final Pattern pattern = Pattern.compile("^[1]\\d{10}$");
        return pattern.matcher(phone).matches();
    }

    public static String replaceRegex(String text, String regex) {
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(text);
        // Deletes every match of regex.
        return matcher.replaceAll("");
    }

    public static String removePunctuation(String text) {
        // Removes runs of ASCII punctuation and whitespace, e.g. "a, b!" becomes "ab".
        return text.replaceAll("[\\p{Punct}\\s]+", "");
    }
}
