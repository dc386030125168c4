package unnamed

/**
 * Lower-case hex digits and the shared buffer that a SHA-256 digest (32 bytes, 64 characters) is
 * written into. The buffer is shared: fill and copy it while holding its lock.
 */
object HexEncoding {

    @JvmField
    val HEX_DIGITS: CharArray = "0123456789abcdef".toCharArray()

    @JvmField
    val HEX_BUFFER: CharArray = CharArray(64)
}
