package unnamed

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

/**
 * Protobuf's UTF-8 decoding steps (the shaded protobuf's Utf8 decode utilities): library code that R8 had merged into AppUtils4. No app code calls it; like the library copies named in the README, it stays out of the build.
 */
object Utf8Decoders {
    @JvmStatic
    fun isInvalidUtf8Trailer(b: Byte): Boolean {
        // UTF-8 continuation bytes are 0x80..0xBF, which as signed bytes are -128..-65.
        // Anything above -65 cannot be a trailer.
        return b > -65
    }

    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun decodeFourByteUtf8(b: Byte,
                           b2: Byte,
                           b3: Byte,
                           b4: Byte,
                           chars: CharArray,
                           index: Int) {
        // The middle test accepts only code points U+10000..U+10FFFF from the lead and second
        // byte. It rejects overlong forms, such as F0 with a second byte below 0x90, and
        // values past U+10FFFF, such as F4 with a second byte above 0x8F.
        if (isInvalidUtf8Trailer(b2) || (((b2 + 112) + (b.toInt() shl 28)) shr 30) != 0 || isInvalidUtf8Trailer(
                b3
            ) || isInvalidUtf8Trailer(b4)
        ) {
            throw InvalidProtocolBufferException.invalidUtf8()
        }
        // Three bits from the lead byte and six from each trailer. For F0 9F 98 80 this gives
        // 0x1F600.
        val codePoint = ((b.toInt() and 7) shl 18) or ((b2.toInt() and 63) shl 12) or
                ((b3.toInt() and 63) shl 6) or (b4.toInt() and 63)
        // split the code point into a surrogate pair
        chars[index] = ((codePoint ushr 10) + 55232).toChar()
        chars[index + 1] = ((codePoint and 1023) + 56320).toChar()
    }

    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun decodeTwoByteUtf8(b: Byte, b2: Byte, chars: CharArray, index: Int) {
        // Lead bytes below 0xC2 (-62) would only encode overlong forms of U+0000..U+007F, so
        // they are rejected.
        if (b < -62 || isInvalidUtf8Trailer(b2)) {
            throw InvalidProtocolBufferException.invalidUtf8()
        }
        // For C3 A9: (3 shl 6) or 41 = 233, which is U+00E9.
        chars[index] = (((b.toInt() and 31) shl 6) or (b2.toInt() and 63)).toChar()
    }

    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun decodeThreeByteUtf8(
        b: Byte,
        b2: Byte,
        b3: Byte,
        chars: CharArray,
        index: Int
    ) {
        // E0 with a second byte below 0xA0 is an overlong encoding. ED with a second byte of
        // 0xA0 or above would encode a surrogate U+D800..U+DFFF. Both are rejected.
        if (isInvalidUtf8Trailer(b2) || (b.toInt() == -32 && b2 < -96) || (b.toInt() == -19 && b2 >= -96) || isInvalidUtf8Trailer(
                b3
            )
        ) {
            throw InvalidProtocolBufferException.invalidUtf8()
        } else {
            // For E2 82 AC: (2 shl 12) or (2 shl 6) or 44 = 8364, which is U+20AC.
            chars[index] = (((b.toInt() and 15) shl 12) or ((b2.toInt() and 63) shl 6) or (b3.toInt() and 63)).toChar()
        }
    }
}
