package unnamed

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

/**
 * The byte encoding of the profile files that AppHelpers3 reads and writes: unsigned little-endian
 * integers of 1 to 8 bytes, raw byte runs and zlib-compressed blocks.
 */
object Preferences2 {

    /** Reads [numberOfBytes] bytes as an unsigned little-endian integer. */
    @JvmStatic
    @Throws(IOException::class)
    fun readUInt(stream: InputStream, numberOfBytes: Int): Long {
        val buffer = readBytes(stream, numberOfBytes)
        var value = 0L
        for (i in 0 until numberOfBytes) {
            value += (buffer[i].toLong() and 0xFF) shl (i * 8)
        }
        return value
    }

    /** Reads exactly [length] bytes; a stream that ends first is an error. */
    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(stream: InputStream, length: Int): ByteArray {
        val buffer = ByteArray(length)
        var offset = 0
        while (offset < length) {
            val read = stream.read(buffer, offset, length - offset)
            if (read < 0) {
                throw IOException("Not enough bytes to read: $length")
            }
            offset += read
        }
        return buffer
    }

    /** Reads [compressedSize] zlib bytes and inflates them to exactly [uncompressedSize] bytes. */
    @JvmStatic
    @Throws(IOException::class)
    fun readCompressed(stream: InputStream, uncompressedSize: Int, compressedSize: Int): ByteArray {
        val inflater = Inflater()
        try {
            val result = ByteArray(uncompressedSize)
            var totalBytesRead = 0
            var totalBytesInflated = 0
            val input = ByteArray(2048)
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
                val bytesRead = stream.read(input, 0, minOf(input.size, compressedSize - totalBytesRead))
                if (bytesRead < 0) {
                    throw IOException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $compressedSize bytes")
                }
                inflater.setInput(input, 0, bytesRead)
                try {
                    totalBytesInflated += inflater.inflate(result, totalBytesInflated, uncompressedSize - totalBytesInflated)
                } catch (e: DataFormatException) {
                    throw IOException(e.message)
                }
                totalBytesRead += bytesRead
            }
            if (totalBytesRead != compressedSize) {
                throw IOException("Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalBytesRead")
            }
            if (!inflater.finished()) {
                throw IOException("Inflater did not finish")
            }
            return result
        } finally {
            inflater.end()
        }
    }

    /** Deflates [data] (zlib, fastest level). */
    @JvmStatic
    @Throws(IOException::class)
    fun compress(data: ByteArray): ByteArray {
        val compressor = Deflater(Deflater.BEST_SPEED)
        val out = ByteArrayOutputStream()
        try {
            DeflaterOutputStream(out, compressor).use { it.write(data) }
        } finally {
            compressor.end()
        }
        return out.toByteArray()
    }

    /** Writes the low [numberOfBytes] bytes of [value], least significant first. */
    @JvmStatic
    @Throws(IOException::class)
    fun writeUInt(stream: OutputStream, value: Long, numberOfBytes: Int) {
        val buffer = ByteArray(numberOfBytes)
        for (i in 0 until numberOfBytes) {
            buffer[i] = ((value shr (i * 8)) and 0xFF).toByte()
        }
        stream.write(buffer)
    }

    /** Writes [value] as a two-byte unsigned integer. */
    @JvmStatic
    @Throws(IOException::class)
    fun writeUInt16(stream: OutputStream, value: Int) {
        writeUInt(stream, value.toLong(), 2)
    }
}
