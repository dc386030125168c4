package unnamed

/**
 * Whether a cell of the month grid shows a day of the month on display or a day of the month
 * before or after it that fills the first or last week.
 */
enum class DayOwner {
    ThisMonth,
    OtherMonth,
}
