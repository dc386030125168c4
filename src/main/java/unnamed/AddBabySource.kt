package unnamed

/**
 * Where the add-baby screen was opened from; the screen's tracking names its entry by it.
 */
enum class AddBabySource {
    MyProfile,
    CalendarModule,
    NoChild,
    DeepLink,
}
