package unnamed

/**
 * The event kinds a calendar list can be narrowed to; [All] shows every kind.
 */
enum class CalendarFilter {
    All,
    Symptoms,
    Appointment,
    Note,
    KickTracker,
    Bumpie,
    GrowthTracker,
    Milestones,
}
