/*
 * Builds a table from each FilterMode ordinal to a fixed case number (All 1, ItemIHave 2,
 * ItemINeed 3, None 4), so a switch on a FilterMode can branch on these numbers.
 */
package unnamed;

public abstract class FilterModeMapping {
    public static final int[] $SwitchMap$unnamed$FilterMode;

    static {
        // The table has one slot per constant. A constant absent at run time raises
        // NoSuchFieldError, which is caught, so its slot stays 0 and matches no case.
        int[] iArr = new int[FilterMode.values().length];
        try {
            iArr[FilterMode.All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FilterMode.ItemIHave.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FilterMode.ItemINeed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FilterMode.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$FilterMode = iArr;
    }
}
