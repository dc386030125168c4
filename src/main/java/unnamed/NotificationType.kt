package unnamed

/**
 * The kinds of notification the user can turn on or off in the notification settings; each has
 * its own channel and preference. The name is kept in screen arguments.
 */
enum class NotificationType {
    MilestoneAndMore,
    OffersAndDeals,
    Giveaways,
    FenveTixUpdates,
    SponsoredContent,
    RegistryUpdates,
    Courses,
    Loyalty,
    KickTracker,
    ReminderPrenatalVitamins,
    ReminderWater,
    DailySymptomCheckIn,
    CommunityReplies,
    CommunityReactions,
    CommunityComments,
    CommunityBookmarks;

    companion object
}
