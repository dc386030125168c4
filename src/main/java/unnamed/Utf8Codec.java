/*
 * Decodes UTF-8 bytes into strings and encodes strings into UTF-8 bytes, with two implementations
 * picked by mode. Mode 0 walks bytes and chars by hand with array indexing. Any other mode decodes
 * with the String constructor plus a round-trip check, and encodes through Platform.putByte at
 * long positions. Malformed input makes decoding throw InvalidProtocolBufferException. Encoding
 * returns the index just past the last byte written and throws Utf8EncodingException for an
 * unpaired surrogate.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;

public final class Utf8Codec extends AppUtils8 {
    /**
     * 0 selects the hand-written paths, and every other value selects the alternative ones.
     */
    public final int mode;

    public Utf8Codec(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final String decodeProto(byte[] buffer, int index, int size) throws InvalidProtocolBufferException {
        switch (this.mode) {
            case 0:
                // A single OR tests three values: the result is negative if index, size or the
                // bytes left after the range is negative. For example, index 4 and size 3 on a
                // 6-byte buffer leave -1, so the test fails.
                if ((index | size | buffer.length - index - size) >= 0) {
                    int limit = index + size;
                    // size chars are always enough, because no UTF-8 sequence yields more chars
                    // than it has bytes; four bytes give two chars.
                    char[] chars = new char[size];
                    int charCount = 0;
                    // fast path for a leading run of ASCII bytes
                    while (index < limit) {
                        byte first = buffer[index];
                        // A negative byte has its top bit set, so the ASCII run ends there.
                        if (first < 0) {
                            break;
                        }
                        index++;
                        chars[charCount] = (char) first;
                        charCount++;
                    }
                    // Each pass reads one sequence, chosen by the signed lead byte. 0 to 127 is
                    // ASCII, below -32 is two bytes, -32 to -17 is three bytes, and -16 to -1 is
                    // four bytes.
                    while (index < limit) {
                        int next = index + 1;
                        byte first = buffer[index];
                        if (first >= 0) {
                            int nextChar = charCount + 1;
                            chars[charCount] = (char) first;
                            // After one ASCII byte, the rest of its run is copied here without
                            // going back through the lead-byte tests.
                            while (next < limit) {
                                byte ascii = buffer[next];
                                if (ascii < 0) {
                                    break;
                                }
                                next++;
                                chars[nextChar] = (char) ascii;
                                nextChar++;
                            }
                            charCount = nextChar;
                            index = next;
                            continue;
                        }
                        if (first < -32) {
                            // One more byte is needed inside the range, so a lead byte at the end
                            // of the input is an error.
                            if (next >= limit) {
                                throw InvalidProtocolBufferException.a();
                            }
                            index += 2;
                            byte second = buffer[next];
                            int nextChar = charCount + 1;
                            // Lead bytes below -62 fail: stray continuation bytes, and 0xC0 and
                            // 0xC1, which could only encode ASCII in overlong form. A second byte
                            // flagged by AppHelpers2.isContinuationByte also fails.
                            if (first < -62 || AppHelpers2.isContinuationByte(second)) {
                                throw InvalidProtocolBufferException.a();
                            }
                            // Example: bytes 0xC3 0xA9 take 0x03 from the lead and 0x29 from the
                            // second byte, giving 0xC0 | 0x29 = 0xE9.
                            chars[charCount] = (char) (second & 0x3f | (first & 0x1f) << 6);
                            charCount = nextChar;
                            continue;
                        }
                        if (first < -16) {
                            // Two more bytes are needed, so next must stay below limit - 1.
                            if (next >= limit - 1) {
                                throw InvalidProtocolBufferException.a();
                            }
                            int thirdIndex = index + 2;
                            byte second = buffer[next];
                            index += 3;
                            byte third = buffer[thirdIndex];
                            int nextChar = charCount + 1;
                            // After lead 0xE0 (-32), a second byte below 0xA0 would be overlong.
                            // After 0xED (-19), one at 0xA0 or above would encode a surrogate.
                            // Both cases fail.
                            if (AppHelpers2.isContinuationByte(second) || first == -32 && second < -96 || first == -19 && second >= -96 || AppHelpers2.isContinuationByte(third)) {
                                throw InvalidProtocolBufferException.a();
                            }
                            // Example: 0xE2 0x82 0xAC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
                            chars[charCount] = (char) ((second & 0x3f) << 6 | (first & 0xf) << 12 | third & 0x3f);
                            charCount = nextChar;
                            continue;
                        }
                        // Three more bytes are needed, so next must stay below limit - 2.
                        if (next >= limit - 2) {
                            throw InvalidProtocolBufferException.a();
                        }
                        byte second = buffer[next];
                        int fourthIndex = index + 3;
                        byte third = buffer[index + 2];
                        index += 4;
                        byte fourth = buffer[fourthIndex];
                        int lowIndex = charCount + 1;
                        // The shifted sum of the lead and second bytes must come out 0. This
                        // limits the result to U+10000 to U+10FFFF, rejecting leads above 0xF4 and
                        // overlong forms after 0xF0.
                        if (AppHelpers2.isContinuationByte(second) || second + 112 + (first << 28) >> 30 != 0 || AppHelpers2.isContinuationByte(third) || AppHelpers2.isContinuationByte(fourth)) {
                            throw InvalidProtocolBufferException.a();
                        }
                        // four-byte sequences become a surrogate pair
                        int codePoint = (second & 0x3f) << 12 | (first & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                        // Example: 0xF0 0x9F 0x98 0x80 gives 0x1F600. 0x1F600 >>> 10 = 0x7D, plus
                        // 55232 (0xD7C0), gives high surrogate 0xD83D. The low ten bits, 0x200,
                        // plus 56320 (0xDC00), give 0xDE00.
                        chars[charCount] = (char) ((codePoint >>> 10) + 55232);
                        chars[lowIndex] = (char) ((codePoint & 0x3ff) + 56320);
                        charCount += 2;
                    }
                    // Only the filled prefix becomes the string, since multi-byte sequences leave
                    // trailing chars unused.
                    return new String(chars, 0, charCount);
                }
                // Reached only when the bounds test fails; the message reports buffer length,
                // index and size.
                Clock2.indexOutOfBounds("buffer length=%d, index=%d, size=%d", new Object[]{buffer.length, index, size});
                return null;
            default:
                // This decoding does not fail on bad input; malformed bytes come out as U+FFFD
                // (65533).
                String str = new String(buffer, index, size, TextEncodings.UTF_8);
                // a replacement character may stand for malformed input
                if (str.indexOf(65533) >= 0) {
                    byte[] bytes = str.getBytes(TextEncodings.UTF_8);
                    byte[] copyOfRange = Arrays.copyOfRange(buffer, index, size + index);
                    // A real U+FFFD re-encodes to the same three bytes and passes. A lone 0xFF
                    // that was replaced re-encodes to three bytes, so the comparison fails.
                    if (!Arrays.equals(bytes, copyOfRange)) {
                        throw InvalidProtocolBufferException.a();
                    }
                }
                return str;
        }
    }

    @Override
    public final int hashChunk(String str, byte[] buffer, int offset, int length) {
        // Both modes write str as UTF-8 from offset within offset + length, and return the index
        // just past the last byte.
        switch (this.mode) {
            case 0:
                {
                    int strLength = str.length();
                    int limit = length + offset;
                    int charIndex;
                    // ASCII fast path: copies chars one to one until a non-ASCII char appears or
                    // the room ends. For an empty string it ends at once with offset.
                    for (charIndex = 0; charIndex < strLength; charIndex++) {
                        int position = charIndex + offset;
                        if (position >= limit) {
                            break;
                        }
                        char c = str.charAt(charIndex);
                        if (c >= '\u0080') {
                            break;
                        }
                        buffer[position] = (byte) c;
                    }
                    int outIndex;
                    // When the whole string was ASCII and fit, the end is offset plus its length;
                    // for example, "abc" at offset 5 ends at 8.
                    if (charIndex == strLength) {
                        outIndex = offset + strLength;
                    } else {
                        outIndex = offset + charIndex;
                        for (; charIndex < strLength; charIndex++) {
                            char c = str.charAt(charIndex);
                            // Each later char uses the shortest form that fits the remaining room.
                            // A char whose form does not fit falls to the final else.
                            if (c < '\u0080' && outIndex < limit) {
                                buffer[outIndex] = (byte) c;
                                outIndex++;
                            } else if (c < '\u0800' && outIndex <= limit - 2) {
                                int secondIndex = outIndex + 1;
                                // 0x3c0 cast to byte keeps 0xC0, the two-byte lead. c >>> 6 fits
                                // in the low five bits, so U+00E9 gives 0xC3 0xA9.
                                buffer[outIndex] = (byte) (c >>> 6 | 0x3c0);
                                outIndex += 2;
                                buffer[secondIndex] = (byte) (c & 0x3f | 0x80);
                            } else {
                                // Entered for any surrogate, or when fewer than three bytes
                                // remain.
                                if (c >= '\ud800' && '\udfff' >= c || outIndex > limit - 3) {
                                    // With four bytes of room, a valid high-low pair becomes one
                                    // four-byte sequence and both chars are consumed. Any other
                                    // surrogate here throws Utf8EncodingException.
                                    if (outIndex <= limit - 4) {
                                        int lowIndex = charIndex + 1;
                                        if (lowIndex != str.length()) {
                                            char low = str.charAt(lowIndex);
                                            if (Character.isSurrogatePair(c, low)) {
                                                int codePoint = Character.toCodePoint(c, low);
                                                buffer[outIndex] = (byte) (codePoint >>> 18 | 0xf0);
                                                buffer[outIndex + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                                int lastIndex = outIndex + 3;
                                                buffer[outIndex + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                                outIndex += 4;
                                                buffer[lastIndex] = (byte) (codePoint & 0x3f | 0x80);
                                                charIndex = lowIndex;
                                                continue;
                                            }
                                            charIndex = lowIndex;
                                        }
                                        throw new Utf8EncodingException(--charIndex, strLength);
                                    }
                                    // When out of room, an unpaired surrogate is still reported as
                                    // Utf8EncodingException first. Otherwise the char and position
                                    // go to Clock2.failedWriting and 0 is returned.
                                    if ('\ud800' <= c && c <= '\udfff') {
                                        int lowIndex = charIndex + 1;
                                        if (lowIndex == str.length() || !Character.isSurrogatePair(c, str.charAt(lowIndex))) {
                                            throw new Utf8EncodingException(charIndex, strLength);
                                        }
                                    }
                                    Clock2.failedWriting(c, outIndex);
                                    return 0;
                                }
                                // 0x1e0 cast to byte keeps 0xE0, so U+20AC becomes 0xE2 0x82 0xAC.
                                buffer[outIndex] = (byte) (c >>> 12 | 0x1e0);
                                int thirdIndex = outIndex + 2;
                                buffer[outIndex + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                                outIndex += 3;
                                buffer[thirdIndex] = (byte) (c & 0x3f | 0x80);
                            }
                        }
                    }
                    return outIndex;
                }
            default:
                {
                    // Positions are kept as long values, and every write goes through
                    // Platform.putByte.
                    long position = offset;
                    long limit = length + position;
                    int strLength = str.length();
                    // Checked once up front: the string may have at most length chars, and offset
                    // + length must fit in buffer. Because each ASCII char takes one byte, the
                    // ASCII loop below needs no bound test.
                    if (strLength <= length && buffer.length - length >= offset) {
                        int charIndex = 0;
                        while (charIndex < strLength) {
                            char c = str.charAt(charIndex);
                            if (c >= '\u0080') {
                                break;
                            }
                            Platform.putByte(buffer, position, (byte) c);
                            charIndex++;
                            position = 1L + position;
                        }
                        write: {
                            if (charIndex != strLength) {
                                for (; charIndex < strLength; charIndex++) {
                                    char c = str.charAt(charIndex);
                                    if (c < '\u0080' && position < limit) {
                                        Platform.putByte(buffer, position, (byte) c);
                                        position += 1L;
                                    } else if (c < '\u0800' && position <= limit - 2L) {
                                        long secondPosition = position + 1L;
                                        Platform.putByte(buffer, position, (byte) (c >>> 6 | 0x3c0));
                                        position += 2L;
                                        Platform.putByte(buffer, secondPosition, (byte) (c & 0x3f | 0x80));
                                    } else {
                                        // The surrogate and out-of-room rules match mode 0. When
                                        // out of room, Clock2.failedWritingUnsafe gets the char
                                        // and position, and the labelled break leads to return 0.
                                        if (c >= '\ud800' && '\udfff' >= c || position > limit - 3L) {
                                            if (position <= limit - 4L) {
                                                int lowIndex = charIndex + 1;
                                                if (lowIndex != strLength) {
                                                    char low = str.charAt(lowIndex);
                                                    if (Character.isSurrogatePair(c, low)) {
                                                        int codePoint = Character.toCodePoint(c, low);
                                                        Platform.putByte(buffer, position, (byte) (codePoint >>> 18 | 0xf0));
                                                        Platform.putByte(buffer, position + 1L, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                                        long lastPosition = position + 3L;
                                                        Platform.putByte(buffer, position + 2L, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                                        position += 4L;
                                                        Platform.putByte(buffer, lastPosition, (byte) (codePoint & 0x3f | 0x80));
                                                        charIndex = lowIndex;
                                                        continue;
                                                    }
                                                    charIndex = lowIndex;
                                                }
                                                throw new Utf8EncodingException(--charIndex, strLength);
                                            }
                                            if ('\ud800' <= c && c <= '\udfff') {
                                                int lowIndex = charIndex + 1;
                                                if (lowIndex == strLength || !Character.isSurrogatePair(c, str.charAt(lowIndex))) {
                                                    throw new Utf8EncodingException(charIndex, strLength);
                                                }
                                            }
                                            Clock2.failedWritingUnsafe(c, position);
                                            break write;
                                        }
                                        Platform.putByte(buffer, position, (byte) (c >>> 12 | 0x1e0));
                                        long thirdPosition = position + 2L;
                                        Platform.putByte(buffer, position + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                                        position += 3L;
                                        Platform.putByte(buffer, thirdPosition, (byte) (c & 0x3f | 0x80));
                                    }
                                }
                            }
                            // Normal end: the position just past the last byte. For example,
                            // offset 5 plus three bytes for U+20AC gives 8.
                            return (int) position;
                        }
                    } else {
                        // When the up-front check fails, the string's last char and the end of the
                        // range go to Clock2.failedWritingPastEnd before 0 is returned.
                        strLength--;
                        Clock2.failedWritingPastEnd(str.charAt(strLength), offset + length);
                    }
                    return 0;
                }
        }
    }
}
