package unnamed

/** Initial capacities for hash maps that are filled right away (as Kotlin's own map builders size them). */
object MapCapacity {

    /** A capacity that holds [expectedSize] entries without rehashing at the default load factor. */
    @JvmStatic
    fun forSize(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}
