/*
 * Maps each IntEncoding ordinal to a case number for switch statements (DEFAULT 1, SIGNED 2, FIXED
 * 3); a constant missing at run time is skipped, and unlisted ordinals stay 0.
 */
package unnamed;

public abstract class IntEncodingSwitchMap {
    public static final int[] $SwitchMap$unnamed$IntEncoding = new int[IntEncoding.values().length];

    static {
        try {
            $SwitchMap$unnamed$IntEncoding[IntEncoding.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IntEncoding[IntEncoding.SIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$IntEncoding[IntEncoding.FIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
