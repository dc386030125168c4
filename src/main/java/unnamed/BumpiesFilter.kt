package unnamed

/**
 * The bumpie gallery's filter chips: all the weeks a bumpie is taken for (2 to 41, as
 * createWeeklyBumpie allows), or those of one trimester (the app's trimester bounds: 2 to 13,
 * 14 to 27, 28 to 41).
 */
enum class BumpiesFilter(val range: IntRange) {
    All(2..41),
    TrimesterOne(2..13),
    TrimesterTwo(14..27),
    TrimesterThree(28..41)
}
