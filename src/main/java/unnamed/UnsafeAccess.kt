package unnamed

/**
 * Byte access by a Long position, for the UTF-8 codec's second processor: the position is the
 * index into the array, read and written with the array's own bounds checks.
 */
object UnsafeAccess {

    @JvmStatic
    fun getByte(bytes: ByteArray, position: Long): Byte = bytes[position.toInt()]

    @JvmStatic
    fun putByte(bytes: ByteArray, position: Long, value: Byte) {
        bytes[position.toInt()] = value
    }
}
