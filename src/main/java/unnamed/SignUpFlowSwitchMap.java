/*
 * Maps each SignUpOption ordinal to a case number from 1 to 3 for switching on the enum, and a
 * constant missing at runtime leaves its slot at 0.
 */
package unnamed;

public abstract class SignUpFlowSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[SignUpOption.values().length];
        $EnumSwitchMapping$0 = iArr;
        try {
            iArr[SignUpOption.SignUp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SignUpOption.SignUpWithAcceptAll.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SignUpOption.SignUpWithSelection.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
