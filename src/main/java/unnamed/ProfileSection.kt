package unnamed

/**
 * One section of a baseline profile file as ProfileTranscoder writes it: its [type], its raw
 * [data], and whether it is stored [compressed].
 */
class ProfileSection(val type: ProfileSectionType, val data: ByteArray, val compressed: Boolean)

/** The section types of a baseline profile file, with the value written in its section table. */
enum class ProfileSectionType(val value: Long) {
    DEX_FILES(0L),
    EXTRA_DESCRIPTORS(1L),
    CLASSES(2L),
    METHODS(3L),
    AGGREGATION_COUNT(4L),
}
