package unnamed

/**
 * The bumpie gallery's filter chips: all weeks, or the pregnancy weeks of one trimester (the
 * same week bounds as the stories' trimester: up to 13, 14 to 27, 28 on).
 */
enum class BumpiesFilter(val range: IntRange) {
    All(1..42),
    TrimesterOne(1..13),
    TrimesterTwo(14..27),
    TrimesterThree(28..42)
}
