/*
 * Joda-Time printer and parser element for one fixed character: printing always appends it, and
 * parsing matches it at a single position, ignoring case.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTimeZone;

public final class CharLiteral implements cz4, az4 {
    public final char literal;

    public CharLiteral(char literal) {
        this.literal = literal;
    }

    @Override
    public final int estimatePrintedLength() {
        return 1;
    }

    @Override
    public final void printTo(
            Appendable appendable,
            long l,
            ir1 chronology,
            int i,
            DateTimeZone dateTimeZone,
            Locale locale
    ) throws IOException {
        appendable.append(this.literal);
    }

    @Override
    public final void printTo(
            Appendable appendable,
            kx7 readablePartial,
            Locale locale
    ) throws IOException {
        appendable.append(this.literal);
    }

    @Override
    public final int estimateParsedLength() {
        return 1;
    }

    @Override
    public final int parseInto(ParseBucket parseBucket, CharSequence charSequence, int i) {
        // On failure the parser returns the bitwise complement of the position, which is always
        // negative, so the failing index can be recovered; for example position 3 gives -4.
        if (i >= charSequence.length()) {
            return ~i;
        }

        char charAt = charSequence.charAt(i);
        char c = this.literal;
        if (charAt != c) {
            // Case is ignored in two steps, comparing upper case and then the lower case of that;
            // for example literal 'T' accepts 't'.
            char upperCharAt = Character.toUpperCase(charAt);
            char upperC = Character.toUpperCase(c);
            if (upperCharAt != upperC && Character.toLowerCase(upperCharAt) != Character.toLowerCase(upperC)) {
                return ~i;
            }
        }

        // A match consumes exactly one character.
        return i + 1;
    }
}
