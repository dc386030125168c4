/*
 * Static helpers that read the first or last char of a sequence, and drop or keep a leading count
 * of characters of a string.
 */
package unnamed;

public class CharSequenceUtils {

    public CharSequenceUtils() {
    }

    public CharSequenceUtils(int i) {
    }

    public static char lastChar(CharSequence charSequence) {
        if (charSequence.length() != 0) {
            return charSequence.charAt(charSequence.length() - 1);
        }
        // Errors.noSuchElement handles the empty case; the zero char is returned only if that call
        // returns.
        Errors.noSuchElement("Char sequence is empty.");
        return (char) 0;
    }

    public static char firstChar(CharSequence charSequence) {
        if (charSequence.length() != 0) {
            return charSequence.charAt(0);
        }
        Errors.noSuchElement("Char sequence is empty.");
        char c = 0;
        return c;
    }

    public static String drop(int count, String text) {
        boolean negative = true;
        if (count >= 0) {
            negative = false;
        }
        if (negative) {
            // A negative count goes to Logger4.illegalArgument, and null is returned only if that
            // call returns.
            Logger4.illegalArgument(FormatUtils.concat(count, "Requested character count ", " is less than zero."));
            return null;
        }
        int length = text.length();
        // A count beyond the length is clamped, so drop(10, "abc") gives "" and drop(1, "abc")
        // gives "bc".
        if (count > length) {
            count = length;
        }
        return text.substring(count);
    }

    public static String take(int count, String text) {
        boolean negative = true;
        if (count >= 0) {
            negative = false;
        }
        if (negative) {
            Logger4.illegalArgument(FormatUtils.concat(count, "Requested character count ", " is less than zero."));
            return null;
        }
        int length = text.length();
        // Clamped the same way: take(10, "abc") gives "abc" and take(2, "abc") gives "ab".
        if (count > length) {
            count = length;
        }
        return text.substring(0, count);
    }
}
