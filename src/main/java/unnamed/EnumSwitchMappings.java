/*
 * Builds four lookup tables in the static initializer and exposes them through public fields. Each
 * table is indexed by an enum constant's ordinal and holds a 1-based case number, so code can
 * switch on those enums through a fixed int.
 */
package unnamed;

import com.fenvetix.abtests.entity.KickCounterModule;
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;

public abstract class EnumSwitchMappings {
    /**
     * Each array has one slot per constant of its enum. Slots for constants not assigned below
     * stay 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$fenvetix$abtests$entity$StageDetailFlexibleMessages$Position;
    public static final int[] $SwitchMap$com$fenvetix$pregbaby$ui$nav$home$stagedetails$StageDetailsActivity$Section;
    public static final int[] $SwitchMap$unnamed$StageFocus;
    public static final int[] $SwitchMap$com$fenvetix$abtests$entity$KickCounterModule$MovementType;

    static {
        // Sizing from values().length at runtime makes the array fit the enum as loaded. The
        // number stored depends only on which constant it is, not on its position.
        int[] positionMap = new int[StageDetailFlexibleMessages.Position.values().length];
        // Catching NoSuchFieldError lets class initialization finish if this constant is absent at
        // runtime, leaving its slot at 0 instead of failing every later use of the table.
        try {
            positionMap[StageDetailFlexibleMessages.Position.Top.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            positionMap[StageDetailFlexibleMessages.Position.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$fenvetix$abtests$entity$StageDetailFlexibleMessages$Position = positionMap;
        int[] sectionMap = new int[StageDetailsActivity.StageTab.values().length];
        try {
            sectionMap[StageDetailsActivity.StageTab.Summary.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            sectionMap[StageDetailsActivity.StageTab.BabySize.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            sectionMap[StageDetailsActivity.StageTab.YourBaby.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            sectionMap[StageDetailsActivity.StageTab.YourBody.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$fenvetix$pregbaby$ui$nav$home$stagedetails$StageDetailsActivity$Section = sectionMap;
        // This table is stored in the field named for StageFocus but is sized and keyed by
        // BodyPart constants: Baby gives 1 and Body gives 2.
        int[] focusMap = new int[BodyPart.values().length];
        try {
            focusMap[BodyPart.Baby.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            focusMap[BodyPart.Body.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$StageFocus = focusMap;
        // The six movement types get case numbers 1 to 6 in the order listed here, from Kick to
        // Flutter, whatever their ordinals are.
        int[] movementMap = new int[KickCounterModule.MovementType.values().length];
        try {
            movementMap[KickCounterModule.MovementType.Kick.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            movementMap[KickCounterModule.MovementType.Jab.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            movementMap[KickCounterModule.MovementType.Poke.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            movementMap[KickCounterModule.MovementType.Roll.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            movementMap[KickCounterModule.MovementType.Swish.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            movementMap[KickCounterModule.MovementType.Flutter.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$fenvetix$abtests$entity$KickCounterModule$MovementType = movementMap;
    }
}
