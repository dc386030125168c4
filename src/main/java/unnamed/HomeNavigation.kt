package unnamed

/** Places of the main screen that the home feed's own views lead to. */
enum class HomeNavigation {
    /** The weeks of the pregnancy, from the feed's sticky week header: the calendar tab's timeline. */
    WeekListing,
}
