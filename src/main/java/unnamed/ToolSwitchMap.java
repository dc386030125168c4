/*
 * Builds two lookup tables. One turns ToolCategory ordinals into case numbers 1 to 4; the other
 * turns ToolListType ordinals into 1 to 23. Each table is sized by its enum's values(), so any
 * ordinal indexes in range, and a constant not listed keeps the default 0. Every write sits in its
 * own try. A constant missing at run time throws NoSuchFieldError, which is caught, leaving only
 * that slot at 0 while the rest still fill.
 */
package unnamed;

public abstract class ToolSwitchMap {
    /**
     * Filled from ToolCategory: All is 1, Preconception 2, Pregnancy 3 and Baby 4.
     */
    public static final int[] $SwitchMap$unnamed$LifeStage;
    /**
     * Filled from ToolListType. For example, the slot at BirthPreferences' ordinal holds 8, so a
     * switch reading it goes to case 8.
     */
    public static final int[] $SwitchMap$unnamed$ToolType;

    static {
        // The case numbers follow the order of the writes below, not the enum's declared order.
        // Reordering an enum therefore changes which slot is written but not the number stored for
        // each constant.
        int[] stageMap = new int[ToolCategory.values().length];
        try {
            stageMap[ToolCategory.All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[ToolCategory.Preconception.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[ToolCategory.Pregnancy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[ToolCategory.Baby.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifeStage = stageMap;
        // A new ToolListType constant needs its own guarded write here with the next number, 24.
        // Otherwise its slot stays 0.
        int[] toolMap = new int[ToolListType.values().length];
        try {
            toolMap[ToolListType.Babble.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.Bumpie.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.SymptomTracker.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.RegistryBuilder.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.RegistryChecklist.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.KickTracker.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.ContractionTimer.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.BirthPreferences.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.BirthClass.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.BabyNames.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.IsItSafe.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.Memories.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.GrowthTracker.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.GuideSleep.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.GuideFeeding.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.OvulationCalculator.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.DueDateCalculator.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.WeightGainCalculator.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.AskMidwife.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.BabyZodiac.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.ShoppingChecklist.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.MidwifeChecklist.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            toolMap[ToolListType.BabyExpertQa.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        // Both fields are assigned only after all writes finish, so they hold complete tables once
        // class initialization ends.
        $SwitchMap$unnamed$ToolType = toolMap;
    }
}
