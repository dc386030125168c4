/*
 * Builds a table from each AdQuartile constant's ordinal to a fixed case number from 1 to 5, so a
 * switch can branch on stable numbers whatever order the enum declares its constants in.
 */
package unnamed;

public abstract class AdQuartileSwitchMap {

    public static final int[] $SwitchMap$unnamed$AdQuartile;

    static {
        int[] iArr = new int[AdQuartile.values().length];
        // If a constant is missing from AdQuartile at run time, NoSuchFieldError is thrown;
        // catching it leaves that slot at its default 0 and lets the other entries still be
        // filled.
        try {
            iArr[AdQuartile.IMPRESSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AdQuartile.FIRST_QUARTILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AdQuartile.MIDPOINT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AdQuartile.THIRD_QUARTILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AdQuartile.COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AdQuartile = iArr;
    }
}
