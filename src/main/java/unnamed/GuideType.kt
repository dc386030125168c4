package unnamed

/** Which tool guide: the feeding guide or the sleep guide. */
enum class GuideType {
    Feeding,
    Sleep
}
