package unnamed

/**
 * The magic bytes of the baseline profile formats that [ProfileTranscoder] reads and writes: each
 * a three-digit version followed by a zero byte, and the two dex metadata versions.
 */
object ProfileVersions {
    /** The first format: a 1-byte dex count, dex names joined with ':', class lists kept. */
    @JvmField val legacyVersion = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)

    /** The uncompressed body that also joins dex names with ':'. */
    @JvmField val uncompressedVersion = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)

    /** The compressed body that puts each dex header directly before its entry. */
    @JvmField val interleavedVersion = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)

    /** The compressed body with all headers first and then all entries. */
    @JvmField val compressedVersion = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)

    /** The body split into sections, which needs version 2 metadata. */
    @JvmField val sectionedVersion = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)

    /** Dex metadata that stores the dex count in 1 byte. */
    @JvmField val metadataV1 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)

    /** Dex metadata that stores the dex count in 2 bytes. */
    @JvmField val metadataV2 = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '2'.code.toByte(), 0)
}
