package unnamed

/**
 * A reaction to a baby name (like, dislike, favorite or removal) that the baby names screens send
 * and keep pending until saved.
 */
interface BabyNameEvent {
    val babyName: BabyName
}
