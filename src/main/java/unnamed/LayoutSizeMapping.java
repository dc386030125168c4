/*
 * Maps each ConstraintWidget.DimensionBehaviour ordinal to a switch case number: FIXED 1,
 * WRAP_CONTENT 2, MATCH_PARENT 3, MATCH_CONSTRAINT 4, and 0 for any constant not listed. Each
 * entry is set in its own try, so a constant absent from the library at run time leaves only its
 * slot at 0 instead of failing class setup.
 */
package unnamed;

public abstract class LayoutSizeMapping {
    public static final int[] $SwitchMap$unnamed$DimensionBehaviour = new int[androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.values().length];

    static {
        try {
            $SwitchMap$unnamed$DimensionBehaviour[androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.FIXED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.WRAP_CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.MATCH_PARENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionBehaviour[androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
