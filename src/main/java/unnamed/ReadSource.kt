package unnamed

/**
 * What the user did to earn loyalty points (completed the checklist, shuffled baby names, read the
 * daily reads, ...); each recorded [LoyaltyRewardEvent] has one, and the sync worker sends it as
 * the matching loyalty event type.
 */
enum class ReadSource {
    Checklist,
    BabyNameShuffle,
    DailyReads,
    KickTracker,
    SymptomTracker,
    Bumpie,
    AddressCapture,
    Push,
    AeroflowSurvey,
    SessionStreak
}
