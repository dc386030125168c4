/*
 * Maps each ShareTarget ordinal to a fixed case number from 1 to 4 for a switch. If a constant is
 * missing at run time, the NoSuchFieldError is caught and that slot stays at 0.
 */
package unnamed;

public abstract class ShareTargetSwitchMap {

    public static final int[] $SwitchMap$unnamed$ShareTarget;

    static {
        int[] iArr = new int[ShareTarget.values().length];
        try {
            iArr[ShareTarget.Instagram.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ShareTarget.Facebook.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ShareTarget.Email.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ShareTarget.More.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ShareTarget = iArr;
    }
}
