/*
 * Maps the ordinal of each listed NavigationAction2 constant to a case number from 1 to 5 for
 * switches over that enum.
 */
package unnamed;

public abstract class NavigationActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$NavigationAction;

    static {
        int[] is = new int[NavigationAction2.values().length];
        // Each entry has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError, leaves its slot 0 and does not stop the rest.
        try {
            is[NavigationAction2.BackNavigation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[NavigationAction2.UpNavigation.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[NavigationAction2.Cta.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[NavigationAction2.NoData.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[NavigationAction2.Cancel.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$NavigationAction = is;
    }
}
