/*
 * Printing takes the absolute year modulo 100 from either an instant or a partial, uses -1 when
 * the year can't be read, and one helper renders the result. Parsing returns the new position on
 * success and the bitwise complement of the start position on failure, storing the year in a saved
 * field obtained from the bucket. Unsigned mode reads exactly two digits through the pivot window;
 * signed mode parses anything but two bare digits literally.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;

/**
 * Prints and parses a two digit year relative to a pivot year, optionally
 * accepting a signed year of any length when parsing.
 */
public final class TwoDigitYearPrinterParser implements DateTimePrinter, DateTimeParser {
    /**
     * The DateTimeFieldType
     */
    public final DateTimeFieldType fieldType;
    /**
     * The pivot year
     */
    public final int pivotYear;
    /**
     * Is this text signed
     */
    public final boolean signed;
    
    public TwoDigitYearPrinterParser(final DateTimeFieldType fieldType, final int pivotYear, final boolean signed) {
        this.fieldType = fieldType;
        this.pivotYear = pivotYear;
        this.signed = signed;
    }
    
    // Printing
    //-----------------------------------------------------------------------
    @Override
    public int estimatePrintedLength() {
        return 2;
    }

    @Override
    public void printTo(Appendable appendable, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException {
        int value;
        // Any RuntimeException while reading the year becomes -1; e.g. year 1987 gives 87 and year
        // -5 gives 5.
        try {
            int year = fieldType.b(chrono).c(instant);
            value = (year < 0 ? -year : year) % 100;
        } catch (RuntimeException ex) {
            value = -1;
        }
        printTwoDigitYear(appendable, value);
    }

    @Override
    public void printTo(Appendable appendable, PartialValues partial, Locale locale) throws IOException {
        int value;
        // An unsupported field prints the same placeholder as a failed read.
        if (partial.isSupported(fieldType)) {
            try {
                int year = partial.get(fieldType);
                value = (year < 0 ? -year : year) % 100;
            } catch (RuntimeException ex) {
                value = -1;
            }
        } else {
            value = -1;
        }
        printTwoDigitYear(appendable, value);
    }

    private void printTwoDigitYear(Appendable appendable, int value) throws IOException {
        // A negative value, such as the -1 marker, is written as two U+FFFD characters instead of
        // digits.
        if (value < 0) {
            appendable.append('\uFFFD');
            appendable.append('\uFFFD');
        } else {
            DigitAppender.appendPadded(appendable, value, 2);
        }
    }

    // Parsing
    //-----------------------------------------------------------------------
    @Override
    public int estimateParsedLength() {
        // Signed parsing accepts longer years, hence the larger estimate.
        return (signed ? 4 : 2);
    }

    @Override
    public int parseInto(ParseBucket bucket, CharSequence text, int position) {
        final Chronology chrono = bucket.chronology;
        // limit counts the characters left from position; a failure returns ~position, which is
        // negative, so callers can tell it from an end position.
        int limit = text.length() - position;
        if (signed) {
            boolean hasSignChar = false;
            boolean negative = false;
            int length = 0;
            // Scans an optional leading sign, then digits; '-' is counted in length so the literal
            // parse skips it later, while '+' moves position forward, so parsing and the returned
            // end start after it.
            while (length < limit) {
                char c = text.charAt(position + length);
                if (length == 0 && (c == '-' || c == '+')) {
                    negative = c == '-';
                    if (negative) {
                        length++;
                    } else {
                        // Skip the '+' sign
                        position++;
                        limit--;
                    }
                    hasSignChar = true;
                    continue;
                }
                if (c < '0' || c > '9') {
                    break;
                }
                length++;
            }
            // No digits at all fails at the current position.
            if (length == 0) {
                return ~position;
            }
            // A sign or a length other than two parses the year literally, e.g. "1987" gives 1987
            // and "-123" gives -123; exactly two unsigned digits fall through to the pivot window.
            if (hasSignChar || length != 2) {
                int end;
                int value;
                // Nine or more characters go to Integer.parseInt, which also accepts the leading
                // '-'.
                if (length >= 9) {
                    // Too long for the shift arithmetic below
                    end = position + length;
                    value = Integer.parseInt(text.subSequence(position, end).toString());
                } else {
                    int offset = negative ? position + 1 : position;
                    try {
                        value = text.charAt(offset++) - '0';
                        end = position + length;
                    } catch (StringIndexOutOfBoundsException ex) {
                        return ~position;
                    }
                    while (offset < end) {
                        // (value << 3) + (value << 1) is value * 10, so "123" builds 1, 12, 123.
                        value = ((value << 3) + (value << 1)) + text.charAt(offset++) - '0';
                    }
                    if (negative) {
                        value = -value;
                    }
                }
                // The year goes into a saved field with no text or locale, and parsing resumes at
                // end.
                SavedField savedField = bucket.obtainSavedField();
                savedField.field = fieldType.b(chrono);
                savedField.value = value;
                savedField.text = null;
                savedField.locale = null;
                return end;
            }
        } else if (Math.min(2, limit) < 2) {
            return ~position;
        }

        // Both characters must be ASCII digits, so year ends up between 0 and 99.
        char c = text.charAt(position);
        if (c < '0' || c > '9') {
            return ~position;
        }
        int year = c - '0';
        c = text.charAt(position + 1);
        if (c < '0' || c > '9') {
            return ~position;
        }
        year = ((year << 3) + (year << 1)) + c - '0';

        // Place the two digits within the century window that starts 50 years before the pivot
        int pivot = pivotYear;
        int low = pivot - 50;
        int lowOffset;
        // With pivot 2000, low is 1950 and lowOffset 50. A negative low takes the else branch:
        // pivot 30 gives low -20 and lowOffset -19 % 100 + 99 = 80.
        if (low >= 0) {
            lowOffset = low % 100;
        } else {
            pivot -= 49;
            lowOffset = pivot % 100 + 99;
        }
        // Digits below lowOffset pass 100, others 0, along with low, lowOffset and the digits;
        // with pivot 2000, "23" passes 100 and "75" passes 0.
        int value = com.onetrust.otpublishers.headless.Internal.Helper.a.A(low, year < lowOffset ? 100 : 0, lowOffset, year);
        SavedField savedField = bucket.obtainSavedField();
        savedField.field = fieldType.b(chrono);
        savedField.value = value;
        savedField.text = null;
        savedField.locale = null;
        // The two-digit path consumes exactly two characters.
        return position + 2;
    }
}
