package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The tools of the tools tab, in the order the tab's switch tables number them (ToolSwitchMap).
 * [featureFlagResId] names the boolean resource that switches a tool off for a build (the
 * feature_flag__tools__ flags); null when no flag governs the tool. This is the tools-list role that
 * was merged into the app widget's [ToolType].
 */
enum class ToolListType(val featureFlagResId: Int?) {
    Babble(R.bool.feature_flag__tools__babble),
    Bumpie(null),
    SymptomTracker(R.bool.feature_flag__tools__symptoms_tracker),
    RegistryBuilder(R.bool.feature_flag__tools__registry_builder),
    RegistryChecklist(null),
    KickTracker(R.bool.feature_flag__tools__kick_tracker),
    ContractionTimer(null),
    BirthPreferences(R.bool.feature_flag__tools__birth_preferences),
    BirthClass(null),
    BabyNames(R.bool.feature_flag__tools__baby_names_game),
    IsItSafe(R.bool.feature_flag__tools__is_it_safe),
    Memories(null),
    GrowthTracker(R.bool.feature_flag__tools__growth_tracker),
    GuideSleep(R.bool.feature_flag__tools__guide_sleep),
    GuideFeeding(R.bool.feature_flag__tools__guide_feeding),
    OvulationCalculator(null),
    DueDateCalculator(null),
    WeightGainCalculator(null),
    AskMidwife(R.bool.feature_flag__tools__ask_midwife),
    BabyZodiac(null),
    ShoppingChecklist(null),
    MidwifeChecklist(null),
    BabyExpertQa(R.bool.feature_flag__tools__baby_expert_qa),
}
