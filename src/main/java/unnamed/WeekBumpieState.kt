package unnamed

/**
 * The home feed's bumpie card for the current week: with or without a bumpie of the previous week
 * ([WithPreviousBumpie], [WithoutPreviousBumpie] and their twins), each with the week's stage names
 * and the streak and share counts.
 */
sealed interface WeekBumpieState
