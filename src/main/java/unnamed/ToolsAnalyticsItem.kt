package unnamed

/**
 * The tool a deep link or a tools-tab action opens, as analytics name it when the tool is launched
 * ([ToolsLaunchInfo]). Parcels carry it by constant name.
 */
enum class ToolsAnalyticsItem {
    AskMidwife,
    Babble,
    BabyExpertQa,
    BabyNames,
    BirthPreferences,
    Bumpie,
    ContractionTimer,
    GrowthTracker,
    GuideFeeding,
    GuideSleep,
    IsItSafe,
    KickTracker,
    Memories,
    MidwifeChecklist,
    RegistryBuilder,
    ShoppingChecklist,
    SymptomTracker,
}
