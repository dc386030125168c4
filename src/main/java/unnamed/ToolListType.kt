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
    BabyExpertQa(R.bool.feature_flag__tools__baby_expert_qa);

    /** The tool's icon in the tools grid (IconItemViewHolder); the default tool icon where it has none of its own. */
    val iconResId: Int
        get() = when (this) {
            Babble -> R.drawable.ic_default_tool
            Bumpie -> R.drawable.ic_tools_bumpie
            SymptomTracker -> R.drawable.ic_tools_symptoms_tracker
            RegistryBuilder, RegistryChecklist -> R.drawable.ic_tools_registry_builder
            KickTracker -> R.drawable.ic_tools_kick_tracker
            ContractionTimer -> R.drawable.ic_tools_contraction_timer
            BirthPreferences -> R.drawable.ic_tools_birth_preferences
            BirthClass -> R.drawable.ic_tools_birth_class
            BabyNames -> R.drawable.ic_tools_baby_names
            IsItSafe -> R.drawable.ic_tools_is_it_safe
            Memories -> R.drawable.ic_tools_memories
            GrowthTracker -> R.drawable.ic_tools_growth_tracker
            GuideSleep -> R.drawable.ic_tools_sleep_guide
            GuideFeeding -> R.drawable.ic_tools_feeding_guide
            OvulationCalculator -> R.drawable.ic_tools_ovulation_calculator
            DueDateCalculator -> R.drawable.ic_tools_due_date_calculator
            WeightGainCalculator, AskMidwife, BabyZodiac, ShoppingChecklist, MidwifeChecklist, BabyExpertQa ->
                R.drawable.ic_default_tool
        }

    /** The tool's name under its icon in the tools grid (IconItemViewHolder). */
    val nameResId: Int
        get() = when (this) {
            Babble -> R.string.tool_item__name__babble
            Bumpie -> R.string.tool_item__name__bumpie
            SymptomTracker -> R.string.tool_item__name__symptom_tracker
            RegistryBuilder -> R.string.tool_item_registry_builder
            RegistryChecklist -> R.string.tool_item_registry_checklist
            KickTracker -> R.string.tool_item_kick_tracker
            ContractionTimer -> R.string.tool_item_contraction_timer
            BirthPreferences -> R.string.tool_item_birth_preferences
            BirthClass -> R.string.tool_item_birth_class
            BabyNames -> R.string.tool_item_babynames
            IsItSafe -> R.string.is_it_safe_name
            Memories -> R.string.tool_item__name__memories
            GrowthTracker -> R.string.tool_item_child_growth_tracker
            GuideSleep -> R.string.tool_item_sleep_guide
            GuideFeeding -> R.string.tool_item_feeding_guide
            OvulationCalculator -> R.string.tool_item_ovulation_calculator
            DueDateCalculator -> R.string.tool_item_due_Date_calculators
            WeightGainCalculator -> R.string.tool_item__name__weight_gain_calculator
            AskMidwife -> R.string.tool_item__name__ask_midwife
            BabyZodiac -> R.string.tool_item__name__baby_zodiac
            ShoppingChecklist -> R.string.shopping_checklist__title
            MidwifeChecklist -> R.string.midwife_checklist__title
            BabyExpertQa -> R.string.tool_item__name__baby_expert_qa
        }
}
