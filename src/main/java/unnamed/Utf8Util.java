/*
 * Counts the UTF-8 encoded bytes of a string and holds a shared decoder that is chosen once at
 * class load.
 */
package unnamed;

public abstract class Utf8Util {
    public static final AppUtils8 FACTORY = (Platform.isAndroid && Platform.hasUnsafe && !Lifecycle.isInitialized()) ? new Utf8Decoder(1) : new Utf8Decoder(0);

    public static int utf8Length(String sequence) {
        int i;
        int length = sequence.length();
        int i2 = 0;
        // Skips the ASCII prefix; each of those chars is one byte, which the total already covers
        // because it starts at length.
        while (i2 < length && sequence.charAt(i2) < 128) {
            i2++;
        }
        int i3 = length;
        while (i2 < length) {
            char charAt = sequence.charAt(i2);
            if (charAt < 2048) {
                // (127 - c) >>> 31 is 1 for c from 128 to 2047 and 0 below that, adding the second
                // byte; for example, 'é' (233) adds 1.
                i = (127 - charAt) >>> 31;
            } else {
                i3 += encodedLengthGeneral(sequence, i2);
                break;
            }
            i3 += i;
            i2++;
        }
        if (i3 < length) {
            // The sum wrapped past Integer.MAX_VALUE
            Clock2.reportOverflow(i3 + 4294967296L);
            return 0;
        }
        return i3;
    }

    private static int encodedLengthGeneral(String sequence, int start) {
        int length = sequence.length();
        int i = 0;
        for (int i2 = start; i2 < length; i2++) {
            char charAt3 = sequence.charAt(i2);
            if (charAt3 < 2048) {
                i += (127 - charAt3) >>> 31;
            } else {
                // Chars at 2048 and above add two bytes on top of their base count; a surrogate
                // pair takes this branch once and skips its low half, so the pair totals four
                // bytes.
                i += 2;
                if (55296 <= charAt3 && charAt3 <= 57343) {
                    // A lone surrogate reads back as a code point below 65536 and throws.
                    if (Character.codePointAt(sequence, i2) < 65536) {
                        throw new Utf8EncodingException(i2, length);
                    }
                    i2++;
                }
            }
        }
        return i;
    }
}
