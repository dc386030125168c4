package unnamed

/** Which tool guide a piece of bundled guide content belongs to. */
enum class GuideTopic {
    Feeding,
    Sleep
}
