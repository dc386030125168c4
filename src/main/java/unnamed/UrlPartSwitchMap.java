/*
 * Maps each UrlPart ordinal to a case number: Path to 1, Query to 2, and any other constant to 0.
 */
package unnamed;

public abstract class UrlPartSwitchMap {
    public static final int[] $SwitchMap$unnamed$UrlPart;

    static {
        int[] iArr = new int[UrlPart.values().length];
        try {
            // A caught NoSuchFieldError leaves that entry 0 instead of failing class loading.
            iArr[UrlPart.Path.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[UrlPart.Query.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$unnamed$UrlPart = iArr;
    }
}
