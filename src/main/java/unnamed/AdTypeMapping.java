/*
 * Maps AdClientType ordinals to case numbers: VAST 1, IMA 2, IMA_DAI 3, others 0. Each
 * NoSuchFieldError catch lets class loading continue when that constant is absent.
 */
package unnamed;

public abstract class AdTypeMapping {
    public static final int[] $SwitchMap$unnamed$AdClientType = new int[AdClientType.values().length];

    static {
        try {
            $SwitchMap$unnamed$AdClientType[AdClientType.VAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdClientType[AdClientType.IMA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdClientType[AdClientType.IMA_DAI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
