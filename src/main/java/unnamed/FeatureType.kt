package unnamed

/**
 * The kind of a loyalty reward action: what the member does to earn points. The my-points screen
 * filters the loaded actions by it and scrolls to the action a link names.
 */
enum class FeatureType {
    Checklist,
    BabyNameShuffle,
    DailyReads,
    KickTracker,
    SymptomTracker,
    Bumpie,
    AddressCapture,
    Push,
    AeroflowSurvey;

    companion object {
        /** The type whose name is [name], or null when no type has that name. */
        @JvmStatic
        fun from(name: String?): FeatureType? = entries.firstOrNull { it.name == name }
    }
}
