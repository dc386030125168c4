/*
 * Maps each DiscriminatorMode ordinal to a fixed switch case number (NONE 1, POLYMORPHIC 2,
 * ALL_JSON_OBJECTS 3). Other slots stay 0, and a constant missing at run time is skipped through
 * NoSuchFieldError.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$DiscriminatorMode;

    static {
        int[] iArr = new int[DiscriminatorMode.values().length];
        try {
            iArr[DiscriminatorMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DiscriminatorMode.POLYMORPHIC.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[DiscriminatorMode.ALL_JSON_OBJECTS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$DiscriminatorMode = iArr;
    }
}
