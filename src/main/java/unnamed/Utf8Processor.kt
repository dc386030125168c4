/*
 * Converts between UTF-8 bytes and Java strings and checks whether a byte range is well-formed
 * UTF-8. Each routine has two copies, chosen by processorType: one indexes the arrays directly,
 * and one reads and writes bytes through UnsafeAccess at the same indices widened to Long.
 * decodeUtf8 and isValidUtf8 both get past a run of ASCII first, then classify each lead byte by
 * its signed value and consume a 2-, 3- or 4-byte sequence. Decoding hands each multi-byte
 * sequence to Utf8DecodeUtil, while validation checks the continuation bytes inline. encodeUtf8
 * writes into a caller-given slice of out and returns the end position; out-of-range arguments and
 * lack of room go to BufferErrors, and unpaired surrogates throw UnpairedSurrogateException.
 */
package unnamed

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

/** protobuf's UTF-8 processor (decode, encode, validate; safe and unsafe kinds), R8 merged into CalendarJsonImporter; split by role, a library internal that no app code calls. */
// processorType 0 reads and writes the arrays directly, any other value goes through UnsafeAccess.
class Utf8Processor(@JvmField val processorType: Int) {
    /**
     * Decodes size bytes starting at index into a String; a multi-byte sequence that runs past
     * index+size throws. When the range check fails, it calls BufferErrors.indexOutOfBounds and
     * returns null if that call returns.
     */
    @Throws(InvalidProtocolBufferException::class)
    fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String? {
        when (processorType) {
            0 -> {
                // The OR of index, size and the bytes left after the range is negative exactly
                // when any one of them is, so one test rejects a negative index or size and a
                // range past the array end. E.g. length 10, index 8, size 4: 10-8-4 = -2, so the
                // test fails.
                if ((index or size or (bytes.size - index - size)) >= 0) {
                    var offset = index
                    val limit = offset + size
                    // Each byte yields at most one char, and a four-byte sequence yields two, so
                    // size chars always suffice; charCount counts how many are filled.
                    val chars = CharArray(size)
                    var charCount = 0
                    // Fast path: copies the leading ASCII run char for char and stops at the first
                    // byte with its top bit set, which is negative as a signed Kotlin Byte.
                    while (offset < limit) {
                        val b = bytes[offset]
                        if (b < 0) {
                            break
                        }
                        offset++
                        chars[charCount] = b.toInt().toChar()
                        charCount++
                    }
                    // General loop: each pass handles either a further ASCII run or exactly one
                    // multi-byte sequence, advancing offset by the bytes it consumed.
                    while (offset < limit) {
                        var next = offset + 1
                        val byte1 = bytes[offset]
                        if (byte1 >= 0) {
                            // position starts one past the char just written, so the inner loop
                            // can append the rest of the ASCII run without testing byte1 again.
                            var position = charCount + 1
                            chars[charCount] = byte1.toInt().toChar()
                            while (next < limit) {
                                val b = bytes[next]
                                if (b < 0) {
                                    break
                                }
                                next++
                                chars[position] = b.toInt().toChar()
                                position++
                            }
                            charCount = position
                            offset = next
                            continue
                        }
                        // Signed lead bytes below -32 (0x80..0xDF unsigned) take the two-byte
                        // route; a missing second byte means the input ends mid-sequence, so it
                        // throws.
                        if (byte1 < -32) {
                            if (next >= limit) {
                                throw InvalidProtocolBufferException.a()
                            }
                            offset += 2
                            Utf8DecodeUtil.handleTwoBytes(byte1, bytes[next], chars, charCount)
                            charCount++
                            continue
                        }
                        // Leads from -32 to -17 (0xE0..0xEF) need two more bytes, which requires
                        // next+1 < limit.
                        if (byte1 < -16) {
                            if (next >= limit - 1) {
                                throw InvalidProtocolBufferException.a()
                            }
                            val thirdIndex = offset + 2
                            val byte2 = bytes[next]
                            offset += 3
                            Utf8DecodeUtil.handleThreeBytes(byte1, byte2, bytes[thirdIndex], chars, charCount)
                            charCount++
                            continue
                        }
                        // Any remaining lead takes the four-byte route and needs next+2 < limit;
                        // charCount moves by two because the code point becomes a UTF-16 surrogate
                        // pair.
                        if (next >= limit - 2) {
                            throw InvalidProtocolBufferException.a()
                        }
                        val byte2 = bytes[next]
                        val fourthIndex = offset + 3
                        val byte3 = bytes[offset + 2]
                        offset += 4
                        Utf8DecodeUtil.handleFourBytes(byte1, byte2, byte3, bytes[fourthIndex], chars, charCount)
                        charCount += 2
                    }
                    return String(chars, 0, charCount)
                }
                // Reached only when the range check fails; null is returned if
                // BufferErrors.indexOutOfBounds returns rather than throws.
                BufferErrors.indexOutOfBounds("buffer length=%d, index=%d, size=%d", arrayOf<Any?>(bytes.size, index, size))
                return null
            }
            else -> {
                // Same algorithm as the branch above, with each byte read through
                // UnsafeAccess.getByte at the array index widened to Long; a change to one branch
                // must be mirrored in the other.
                if ((index or size or (bytes.size - index - size)) >= 0) {
                    var offset = index
                    val limit = offset + size
                    val chars = CharArray(size)
                    var charCount = 0
                    while (offset < limit) {
                        val b = UnsafeAccess.getByte(bytes, offset.toLong())
                        if (b < 0) {
                            break
                        }
                        offset++
                        chars[charCount] = b.toInt().toChar()
                        charCount++
                    }
                    while (offset < limit) {
                        var next = offset + 1
                        val byte1 = UnsafeAccess.getByte(bytes, offset.toLong())
                        if (byte1 >= 0) {
                            var position = charCount + 1
                            chars[charCount] = byte1.toInt().toChar()
                            while (next < limit) {
                                val b = UnsafeAccess.getByte(bytes, next.toLong())
                                if (b < 0) {
                                    break
                                }
                                next++
                                chars[position] = b.toInt().toChar()
                                position++
                            }
                            charCount = position
                            offset = next
                            continue
                        }
                        if (byte1 < -32) {
                            if (next >= limit) {
                                throw InvalidProtocolBufferException.a()
                            }
                            offset += 2
                            Utf8DecodeUtil.handleTwoBytes(byte1, UnsafeAccess.getByte(bytes, next.toLong()), chars, charCount)
                            charCount++
                            continue
                        }
                        if (byte1 < -16) {
                            if (next >= limit - 1) {
                                throw InvalidProtocolBufferException.a()
                            }
                            val thirdIndex = offset + 2
                            val byte2 = UnsafeAccess.getByte(bytes, next.toLong())
                            offset += 3
                            Utf8DecodeUtil.handleThreeBytes(byte1, byte2, UnsafeAccess.getByte(bytes, thirdIndex.toLong()), chars, charCount)
                            charCount++
                            continue
                        }
                        if (next >= limit - 2) {
                            throw InvalidProtocolBufferException.a()
                        }
                        val byte2 = UnsafeAccess.getByte(bytes, next.toLong())
                        val fourthIndex = offset + 3
                        val byte3 = UnsafeAccess.getByte(bytes, (offset + 2).toLong())
                        offset += 4
                        Utf8DecodeUtil.handleFourBytes(byte1, byte2, byte3, UnsafeAccess.getByte(bytes, fourthIndex.toLong()), chars, charCount)
                        charCount += 2
                    }
                    return String(chars, 0, charCount)
                }
                BufferErrors.indexOutOfBounds("buffer length=%d, index=%d, size=%d", arrayOf<Any?>(bytes.size, index, size))
                return null
            }
        }
    }

    /**
     * Encodes input into out starting at offset, using at most outLength bytes, and returns the
     * index just past the last byte written (offset included, so not a byte count). E.g. "aé" with
     * offset 0 and room 10 writes 61 C3 A9 and returns 3. Running out of room is reported through
     * BufferErrors, and the method returns 0 if that call returns.
     */
    fun encodeUtf8(input: String, out: ByteArray, offset: Int, outLength: Int): Int {
        when (processorType) {
            0 -> {
                val utf16Length = input.length
                // limit is the exclusive end index in out.
                val limit = outLength + offset
                var index = 0
                // ASCII prefix: stops at the first char >= 0x80 or when out is full. A stop for
                // lack of room falls into the general loop, where every branch's room test fails
                // and the char reaches the out-of-space report.
                while (index < utf16Length) {
                    val target = index + offset
                    if (target >= limit) {
                        break
                    }
                    val c = input[index]
                    if (c >= '\u0080') {
                        break
                    }
                    out[target] = c.code.toByte()
                    index++
                }
                var position: Int
                // The whole string was ASCII and fit, so the end index follows directly.
                if (index == utf16Length) {
                    position = offset + utf16Length
                } else {
                    position = offset + index
                    while (index < utf16Length) {
                        val c = input[index]
                        // Each branch first checks that the bytes it needs still fit before limit.
                        if (c < '\u0080' && position < limit) {
                            out[position] = c.code.toByte()
                            position++
                        } else if (c < '\u0800' && position <= limit - 2) {
                            val next = position + 1
                            out[position] = (c.code ushr 6 or 0x3c0).toByte()
                            position += 2
                            out[next] = (c.code and 0x3f or 0x80).toByte()
                        } else {
                            // Taken for a surrogate, or for any other char when fewer than three
                            // bytes remain; && binds tighter than ||.
                            if (c >= '\ud800' && '\udfff' >= c || position > limit - 3) {
                                // With room for four bytes, a char reaching here must be a
                                // surrogate, since position > limit-3 and position <= limit-4
                                // cannot both hold. A high surrogate followed by its low surrogate
                                // is written as one four-byte sequence; anything else throws.
                                if (position <= limit - 4) {
                                    var failedIndex = index
                                    val nextIndex = index + 1
                                    if (nextIndex != input.length) {
                                        val low = input[nextIndex]
                                        if (Character.isSurrogatePair(c, low)) {
                                            // E.g. U+1F600 (high 0xD83D, low 0xDE00) gives F0 9F
                                            // 98 80: 0x1F600 ushr 18 = 0, ushr 12 and 0x3F = 0x1F,
                                            // ushr 6 and 0x3F = 0x18, and 0x3F = 0x00, each ORed
                                            // with its marker bits.
                                            val codePoint = Character.toCodePoint(c, low)
                                            out[position] = (codePoint ushr 18 or 0xf0).toByte()
                                            out[position + 1] = (codePoint ushr 12 and 0x3f or 0x80).toByte()
                                            val last = position + 3
                                            out[position + 2] = (codePoint ushr 6 and 0x3f or 0x80).toByte()
                                            position += 4
                                            out[last] = (codePoint and 0x3f or 0x80).toByte()
                                            // Skips both chars of the pair.
                                            index = nextIndex + 1
                                            continue
                                        }
                                        failedIndex = nextIndex
                                    }
                                    // failedIndex - 1 is index when a non-matching char follows,
                                    // and index - 1 when the surrogate is the last char.
                                    throw UnpairedSurrogateException(failedIndex - 1, utf16Length)
                                }
                                // Short on room: an unpaired surrogate still throws, so that error
                                // wins over the out-of-space report for the same char.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    val nextIndex = index + 1
                                    if (nextIndex == input.length || !Character.isSurrogatePair(c, input[nextIndex])) {
                                        throw UnpairedSurrogateException(index, utf16Length)
                                    }
                                }
                                // Covers a valid pair or any other char that doesn't fit; 0 is
                                // returned if failedWriting returns.
                                BufferErrors.failedWriting(c, position)
                                return 0
                            }
                            // Three-byte form for the rest of the Basic Multilingual Plane: c ushr
                            // 12 is at most 0xF, so OR 0x1E0 keeps 0xE0..0xEF after toByte(). E.g.
                            // '€' (0x20AC) gives E2 82 AC.
                            out[position] = (c.code ushr 12 or 0x1e0).toByte()
                            val last = position + 2
                            out[position + 1] = (c.code ushr 6 and 0x3f or 0x80).toByte()
                            position += 3
                            out[last] = (c.code and 0x3f or 0x80).toByte()
                        }
                        index++
                    }
                }
                return position
            }
            else -> {
                // position is a Long index into out, starting at offset.
                var position = offset.toLong()
                val limit = outLength + position
                val utf16Length = input.length
                // Both tests run up front. utf16Length <= outLength means the ASCII prefix, at one
                // byte per char, always fits, so the loop below needs no limit test. The second
                // test keeps offset+outLength within out. Failing either goes to
                // failedWritingAtLimit.
                if (utf16Length <= outLength && out.size - outLength >= offset) {
                    var index = 0
                    while (index < utf16Length) {
                        val c = input[index]
                        if (c >= '\u0080') {
                            break
                        }
                        UnsafeAccess.putByte(out, position, c.code.toByte())
                        index++
                        position = 1L + position
                    }
                    // The remaining chars follow the same rules as the array branch, with Long
                    // positions.
                    if (index != utf16Length) {
                        while (index < utf16Length) {
                            val c = input[index]
                            if (c < '\u0080' && position < limit) {
                                UnsafeAccess.putByte(out, position, c.code.toByte())
                                position += 1L
                            } else if (c < '\u0800' && position <= limit - 2L) {
                                val next = position + 1L
                                UnsafeAccess.putByte(out, position, (c.code ushr 6 or 0x3c0).toByte())
                                position += 2L
                                UnsafeAccess.putByte(out, next, (c.code and 0x3f or 0x80).toByte())
                            } else {
                                if (c >= '\ud800' && '\udfff' >= c || position > limit - 3L) {
                                    if (position <= limit - 4L) {
                                        var failedIndex = index
                                        val nextIndex = index + 1
                                        if (nextIndex != utf16Length) {
                                            val low = input[nextIndex]
                                            if (Character.isSurrogatePair(c, low)) {
                                                val codePoint = Character.toCodePoint(c, low)
                                                UnsafeAccess.putByte(out, position, (codePoint ushr 18 or 0xf0).toByte())
                                                UnsafeAccess.putByte(out, position + 1L, (codePoint ushr 12 and 0x3f or 0x80).toByte())
                                                val last = position + 3L
                                                UnsafeAccess.putByte(out, position + 2L, (codePoint ushr 6 and 0x3f or 0x80).toByte())
                                                position += 4L
                                                UnsafeAccess.putByte(out, last, (codePoint and 0x3f or 0x80).toByte())
                                                index = nextIndex + 1
                                                continue
                                            }
                                            failedIndex = nextIndex
                                        }
                                        throw UnpairedSurrogateException(failedIndex - 1, utf16Length)
                                    }
                                    if ('\ud800' <= c && c <= '\udfff') {
                                        val nextIndex = index + 1
                                        if (nextIndex == utf16Length || !Character.isSurrogatePair(c, input[nextIndex])) {
                                            throw UnpairedSurrogateException(index, utf16Length)
                                        }
                                    }
                                    BufferErrors.failedWritingAtOffset(c, position)
                                    return 0
                                }
                                UnsafeAccess.putByte(out, position, (c.code ushr 12 or 0x1e0).toByte())
                                val last = position + 2L
                                UnsafeAccess.putByte(out, position + 1L, (c.code ushr 6 and 0x3f or 0x80).toByte())
                                position += 3L
                                UnsafeAccess.putByte(out, last, (c.code and 0x3f or 0x80).toByte())
                            }
                            index++
                        }
                    }
                    // Returns the end index, which already includes offset.
                    return position.toInt()
                } else {
                    // Reports the last char of input together with the end of the allowed range.
                    BufferErrors.failedWritingAtLimit(input[utf16Length - 1], offset + outLength)
                }
                return 0
            }
        }
    }

    /**
     * Returns true when the bytes from index up to limit (exclusive) form complete, well-formed
     * UTF-8. state ends as 0 for valid input and -1 for a malformed sequence; when the input stops
     * mid-sequence it holds another value, taken from the lead byte or the incomplete-state
     * helpers. Only 0 gives true.
     */
    fun isValidUtf8(bytes: ByteArray, index: Int, limit: Int): Boolean {
        var state = 0
        when (processorType) {
            0 -> {
                var offset = index
                // Skips the ASCII prefix; if this reaches limit, state stays 0 and the range is
                // valid.
                while (offset < limit && bytes[offset] >= 0) {
                    offset++
                }
                state = 0
                if (offset < limit) {
                    scan@ while (offset < limit) {
                        val next = offset + 1
                        val byte1 = bytes[offset].toInt()
                        if (byte1 < 0) {
                            // Two-byte lead: -62 is 0xC2, so 0xC0, 0xC1 and stray continuation
                            // bytes (0x80..0xBF, all below -62) fail. The next byte must be <=
                            // -65, i.e. in 0x80..0xBF.
                            if (byte1 < -32) {
                                if (next >= limit) {
                                    // Truncated two-byte sequence: the lead itself, which is
                                    // nonzero, becomes the state.
                                    state = byte1
                                    break@scan
                                }
                                if (byte1 >= -62) {
                                    offset += 2
                                    if (bytes[next] <= -65) {
                                        continue@scan
                                    }
                                }
                            } else if (byte1 < -16) {
                                // A three-byte lead with fewer than two bytes after it takes its
                                // state from Utf8Support.incompleteStateFor.
                                if (next >= limit - 1) {
                                    state = Utf8Support.incompleteStateFor(bytes, next, limit)
                                    break@scan
                                }
                                val third = offset + 2
                                val byte2 = bytes[next].toInt()
                                // After 0xE0 (-32) the second byte must be at least 0xA0 (-96),
                                // which rejects overlong forms; after 0xED (-19) it must be below
                                // 0xA0, which rejects the surrogate range.
                                if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                                    offset += 3
                                    if (bytes[third] <= -65) {
                                        continue@scan
                                    }
                                }
                            } else {
                                if (next >= limit - 2) {
                                    state = Utf8Support.incompleteStateFor(bytes, next, limit)
                                    break@scan
                                }
                                val third = offset + 2
                                var byte2 = bytes[next].toInt()
                                if (byte2 <= -65) {
                                    // Adding 112 and placing the lead's low nibble in bits 28..31
                                    // lets one shift test both the continuation range and the
                                    // lead's allowed range. E.g. lead 0xF4 (-12): 4 shl 28 =
                                    // 0x40000000. Second byte 0x8F (-113) gives 0x3FFFFFFF shr 30
                                    // = 0 and passes; 0x90 (-112) gives 0x40000000 shr 30 = 1 and
                                    // fails. For 0xF0 the nibble is 0, so the second byte must be
                                    // at least 0x90.
                                    byte2 += 112
                                    if ((byte2 + (byte1 shl 28)) shr 30 == 0) {
                                        val fourth = offset + 3
                                        if (bytes[third] <= -65) {
                                            offset += 4
                                            if (bytes[fourth] <= -65) {
                                                continue@scan
                                            }
                                        }
                                    }
                                }
                            }
                            // Any failed check in the branches above lands here: the sequence is
                            // malformed.
                            state = -1
                            break@scan
                        }
                        // ASCII byte inside the loop: step one byte.
                        offset = next
                    }
                }
            }
            else -> {
                // Rejects a negative index or limit, or a limit past the array end, before any
                // read through UnsafeAccess.
                if ((index or limit or (bytes.size - limit)) >= 0) {
                    val start = index.toLong()
                    val remaining = (limit - start).toInt()
                    var asciiCount: Int
                    // The separate ASCII scan runs only for ranges of 16 or more bytes; shorter
                    // ranges go straight to the main loop, whose inner loop also skips ASCII.
                    if (remaining >= 16) {
                        var address = start
                        asciiCount = 0
                        while (true) {
                            if (asciiCount >= remaining) {
                                asciiCount = remaining
                                break
                            }
                            val nextAddress = address + 1L
                            if (UnsafeAccess.getByte(bytes, address) < 0) {
                                break
                            }
                            asciiCount++
                            address = nextAddress
                        }
                    } else {
                        asciiCount = 0
                    }
                    // left counts unread bytes; address is the next index to read.
                    var left = remaining - asciiCount
                    var address = start + asciiCount
                    scan@ while (true) {
                        state = 0
                        // Skips ASCII. On a non-ASCII byte, state holds it as the lead and address
                        // moves past it, but left still counts it.
                        while (left > 0) {
                            val nextAddress = address + 1L
                            val value = UnsafeAccess.getByte(bytes, address).toInt()
                            if (value < 0) {
                                state = value
                                address = nextAddress
                                break
                            }
                            left--
                            state = value
                            address = nextAddress
                        }
                        if (left == 0) {
                            state = 0
                            break@scan
                        }
                        // rest is the number of bytes after the lead. E.g. left 3 at a three-byte
                        // lead gives rest 2, enough to check the whole sequence.
                        val rest = left - 1
                        if (state < -32) {
                            // Truncated two-byte sequence: state keeps the nonzero lead, so the
                            // result is false.
                            if (rest == 0) {
                                break@scan
                            }
                            left -= 2
                            if (state >= -62) {
                                val nextAddress = address + 1L
                                if (UnsafeAccess.getByte(bytes, address) <= -65) {
                                    address = nextAddress
                                    continue@scan
                                }
                            }
                        } else if (state < -16) {
                            if (rest < 2) {
                                // At most one byte follows a three-byte lead here, and at most two
                                // follow a four-byte lead, so the remaining count passed to the
                                // helper is 0, 1 or 2.
                                state = unsafeIncompleteStateFor(bytes, state, address, rest)
                                break@scan
                            }
                            left -= 3
                            val nextAddress = address + 1L
                            val byte2 = UnsafeAccess.getByte(bytes, address).toInt()
                            if (byte2 <= -65 && (state != -32 || byte2 >= -96) && (state != -19 || byte2 < -96)) {
                                address += 2L
                                if (UnsafeAccess.getByte(bytes, nextAddress) <= -65) {
                                    continue@scan
                                }
                            }
                        } else {
                            if (rest < 3) {
                                state = unsafeIncompleteStateFor(bytes, state, address, rest)
                                break@scan
                            }
                            left -= 4
                            val nextAddress = address + 1L
                            var byte2 = UnsafeAccess.getByte(bytes, address).toInt()
                            if (byte2 <= -65) {
                                byte2 += 112
                                if ((byte2 + (state shl 28)) shr 30 == 0) {
                                    val thirdAddress = address + 2L
                                    if (UnsafeAccess.getByte(bytes, nextAddress) <= -65) {
                                        address += 3L
                                        if (UnsafeAccess.getByte(bytes, thirdAddress) <= -65) {
                                            continue@scan
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a check fails: malformed input.
                        state = -1
                        break@scan
                    }
                } else {
                    BufferErrors.indexOutOfBounds("Array length=%d, index=%d, limit=%d", arrayOf<Any?>(bytes.size, index, limit))
                    state = 0
                }
            }
        }
        return state == 0
    }

    companion object {
        @JvmStatic
        fun unsafeIncompleteStateFor(bytes: ByteArray, byte1: Int, address: Long, remaining: Int): Int {
            if (remaining != 0) {
                if (remaining != 1) {
                    if (remaining == 2) {
                        return Utf8Support.incompleteStateForTriple(
                            byte1, UnsafeAccess.getByte(bytes, address), UnsafeAccess.getByte(bytes, address + 1L)
                        )
                    }
                    Assertions.unreachable()
                    return 0
                }
                return Utf8Support.incompleteStateForPair(byte1, UnsafeAccess.getByte(bytes, address))
            }
            // A lone lead above -12 (0xF4) can never begin a valid sequence, so the state is -1;
            // otherwise the lead itself is the state.
            if (byte1 > -12) {
                return -1
            }
            return byte1
        }
    }
}
