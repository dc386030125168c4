package unnamed

/** The kinds of photo media file that sync with the server: bumpies and memories. Passed to the sync worker by name. */
enum class MediafileType {
    Bumpie,
    Memory,
}
